/*
 * Keeps the fragment's no-connection banner in step with the InternetConnection preference: on
 * each change to that key it hides the banner when the stored value is true and shows it
 * otherwise. Changes to other keys are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.widget.RelativeLayout;

class InternetConnectionPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final InformationFragment fragment;

    InternetConnectionPrefListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("InternetConnection")) {
            // A missing value reads as false, which shows the banner.
            if(sharedPreferences.getBoolean("InternetConnection",false))
            {
                fragment.noConnectionLayout.setVisibility(RelativeLayout.GONE);
            }
            else
            {
                fragment.noConnectionLayout.setVisibility(RelativeLayout.VISIBLE);
            }
        }
    }
}
