/*
 * Stand-in for AMap's location SDK (a device that can't run here). The device's position comes from
 * the setting "amap.location" ("latitude,longitude", GCJ-02); without a readable one, locating
 * fails with error 12. Each start reports one answer on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(locate());
            }
        });
    }

    private static AMapLocation locate() {
        String[] parts = System.getProperty("amap.location", "").split(",");
        try {
            AMapLocation location = new AMapLocation(0, "success");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            return location;
        } catch (RuntimeException e) {
            return new AMapLocation(12, "no location: set amap.location to \"latitude,longitude\"");
        }
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
