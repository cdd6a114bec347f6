package com.lorlerel.lorlerel;

import android.content.SharedPreferences;

/** 
 * This is the event that happen when the shared preference(Source and Destination) changes in the BusStationDetailsActivity
 */
class BusStationDetailsPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final BusStationDetailsActivity activity;

    BusStationDetailsPrefsListener(BusStationDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Changing Source or Destination closes the details screen. Only one key comes per call, and
     * other keys are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // First two condition is checking if source changes, destination changes
        if (key.equals("Source")) {
            activity.finish();
        }
        if (key.equals("Destination")) {
            activity.finish();
        }
    }
}
