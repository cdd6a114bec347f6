/*
 * Finishes BusNoDetailsActivity whenever the shared preference under key "Source" or "Destination"
 * changes. Any other key is ignored, and it acts only while registered with a SharedPreferences
 * instance.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;

class PreferenceChangeListener4 implements SharedPreferences.OnSharedPreferenceChangeListener {

    final BusNoDetailsActivity activity;

    PreferenceChangeListener4(BusNoDetailsActivity passed) {
        this.activity = passed;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if(key.equals("Source")) {
            // Close current activity
            activity.finish();
        }

        if(key.equals("Destination")) {
            // Close current activity
            activity.finish();
        }
    }
}
