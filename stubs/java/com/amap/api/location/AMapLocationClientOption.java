/* Stand-in for AMap's location SDK (a device that can't run here): the members the app calls. */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }
}
