/* Stand-in for AMap's map SDK (a renderer that can't run here): a marker, which it does not draw. */
package com.amap.api.maps.model;

public class Marker {
    public void setPositionByPixels(int x, int y) {
    }
}
