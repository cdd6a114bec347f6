package com.lorlerel.lorlerel;

import android.content.SharedPreferences;

/** 
 * This is the event that happen when the shared preference(Source and Destination) changes in the BusSearchPlaceActivity
 */
class BusSearchPlacePrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final BusSearchPlaceActivity activity;

    BusSearchPlacePrefsListener(BusSearchPlaceActivity activity) {
        this.activity = activity;
    }

    /**
     * A change to Source or Destination closes this screen. Only one key arrives per call, so at
     * most one branch fires; other keys are ignored.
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
