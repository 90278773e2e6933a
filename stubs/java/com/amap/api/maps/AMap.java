/*
 * Stand-in for AMap's map SDK (a renderer that can't run here). It draws nothing; it keeps the
 * camera, asks its LocationSource for the location while my-location is on, moves the camera to
 * each location it gets and reports every finished camera move, as the map does.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private OnCameraChangeListener cameraChangeListener;
    private boolean myLocationEnabled;
    private CameraPosition camera = new CameraPosition(new LatLng(39.908, 116.397), 10f);

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setMyLocationType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled || locationSource == null) {
            myLocationEnabled = enabled;
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            locationSource.activate(location -> moveTo(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom)));
        } else {
            locationSource.deactivate();
        }
    }

    public void clear() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(new CameraPosition(camera.target, update.zoom));
    }

    private void moveTo(CameraPosition position) {
        camera = position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }
}
