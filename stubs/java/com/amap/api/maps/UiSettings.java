/* Stand-in for AMap's map SDK (a renderer that can't run here): the members the app calls. */
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
