/* Stand-in for AMap's map SDK (a renderer that can't run here): the members the app calls. */
package com.amap.api.maps;

/** A change of the map's camera; here only its zoom. */
public class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
