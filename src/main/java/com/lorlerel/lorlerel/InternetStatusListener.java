/*
 * Shows or hides the activity's connection-failed layout whenever the InternetConnection
 * preference changes. When the connection comes back and the activity's autoRefresh is set, it
 * also starts a ConnectionCheckTask4 for that activity.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class InternetStatusListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final VoucherDetailActivity activity;

    InternetStatusListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key are ignored.
        if (key.equals("InternetConnection")) {
            // A missing value reads as false and therefore shows the failure layout.
            if (sharedPreferences.getBoolean("InternetConnection", false)) {
                activity.lytConnectionFailed.setVisibility(View.GONE);
                // Automatically refresh the layout when the connection has been restored
                if (activity.autoRefresh) {
                    new ConnectionCheckTask4(activity).execute(new Void[0]);
                }
            } else {
                activity.lytConnectionFailed.setVisibility(View.VISIBLE);
            }
        }
    }
}
