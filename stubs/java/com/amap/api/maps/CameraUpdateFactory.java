/* Stand-in for AMap's map SDK (a renderer that can't run here): the members the app calls. */
package com.amap.api.maps;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
