/*
 * On each camera move, writes the camera target's latitude into the fragment's minDistance and its
 * longitude into maxDistance, replacing the previous values.
 */
package com.lorlerel.lorlerel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class MapCameraChangeListener implements GoogleMap.OnCameraChangeListener {
    final BusMapFragment fragment;

    MapCameraChangeListener(BusMapFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onCameraChange(CameraPosition position) {

        fragment.minDistance = position.target.latitude;
        fragment.maxDistance = position.target.longitude;
    }
}
