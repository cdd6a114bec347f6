/*
 * Keeps the fares screen's connection-failed banner in step with the "InternetConnection"
 * preference: true hides it, false or a missing key shows it, and changes to other keys are
 * ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class PreferenceChangeListener3 implements SharedPreferences.OnSharedPreferenceChangeListener {
    PreferenceChangeListener3(BusFaresFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if(key.equals("InternetConnection")) {
            if(prefs.getBoolean("InternetConnection", false))
                fragment.connectionFailedLayout.setVisibility(View.GONE);
            else
                fragment.connectionFailedLayout.setVisibility(View.VISIBLE);
        }
    }
    final BusFaresFragment fragment;
}
