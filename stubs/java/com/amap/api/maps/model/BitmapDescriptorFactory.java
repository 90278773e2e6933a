/* Stand-in for AMap's map SDK (a renderer that can't run here): the members the app calls. */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
