/*
 * Connects the limo request activity's API client once the Google map has finished loading, so the
 * connection starts only after the map is ready.
 */
package com.lorlerel.lorlerel;

import com.google.android.gms.maps.GoogleMap;

class AirportLimoMapLoadedListener implements GoogleMap.OnMapLoadedCallback {

    final AirportLimoRequestActivity activity;

    AirportLimoMapLoadedListener(AirportLimoRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.apiClient.connect();
    }
}
