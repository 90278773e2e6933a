/* Stand-in for AMap's location SDK (a device that can't run here): the members the app calls. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
