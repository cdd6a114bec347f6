package com.lorlerel.lorlerel;

import android.content.SharedPreferences;

/** 
 * This is the event that happen when the shared preference(Source and Destination) changes in the BusSearchStationActivity
 */
class BusSearchStationPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final BusSearchStationActivity activity;

    BusSearchStationPrefsListener(BusSearchStationActivity activity) {
        this.activity = activity;
    }

    /**
     * Only one key arrives per call, so at most one branch finishes the activity. Changes to other
     * keys leave it open.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // First two condition is checking if source changes, destination changes
        if (key.equals("Source")) {
            // When source changes, finish the activity
            activity.finish();
        }
        if (key.equals("Destination")) {
            // When destination changes, finish the activity
            activity.finish();
        }
    }
}
