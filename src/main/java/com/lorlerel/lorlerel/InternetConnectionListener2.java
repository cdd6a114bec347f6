/*
 * Shows or hides the fragment's connection-failed layout whenever the "InternetConnection"
 * preference changes, reading false when the value is missing. Changes to other keys are ignored.
 * UtilityListFragment registers it in onCreateView and removes it in onDestroyView.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Monitor Internet connection while user is on 'Utilities' layout.
 */
class InternetConnectionListener2 implements SharedPreferences.OnSharedPreferenceChangeListener
{
    final UtilityListFragment fragment;

    InternetConnectionListener2(UtilityListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        if (key.equals("InternetConnection"))
        {
            boolean connection = sharedPreferences.getBoolean("InternetConnection", false);

            if (connection) fragment.connectionFailedLayout.setVisibility(View.GONE);
            else            fragment.connectionFailedLayout.setVisibility(View.VISIBLE);
        }
    }
}
