/* Stand-in for AMap's map SDK (a renderer that can't run here): the members the app calls. */
package com.amap.api.maps;

import android.location.Location;

/** Gives the map its location: the map calls activate when it wants updates, deactivate to stop. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
