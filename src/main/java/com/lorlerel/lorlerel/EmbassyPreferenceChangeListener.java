/*
 * Reacts only to changes of the InternetConnection preference. It shows or hides
 * connectionFailedLayer and slides rootLayer into place. When the connection returns, it starts a
 * new EmbassyInternetCheckTask only if the activity is active and databaseMode is "on".
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;

class EmbassyPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final InformationEmbassyActivity activity;

    EmbassyPreferenceChangeListener(InformationEmbassyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {

        // change the ui
        if (s.equals("InternetConnection")) {
            // A missing key reads as false, which shows the failure layer.
            if (sharedPreferences.getBoolean("InternetConnection", false)) {
                // Vertical offsets are in pixels: rootLayer moves from 50 below its place up to 0
                // over 300 ms. The lost-connection branch starts it 50 above.
                TranslateAnimation animation = new TranslateAnimation(0, 0, 50, 0);
                animation.setDuration(300);
                activity.rootLayer.setAnimation(animation);
                activity.connectionFailedLayer.setVisibility(View.GONE);

                // reload the list if necessary if and only if these stated conditions are applied
                if (activity.isActive == true && activity.databaseMode.equals("on")) {
                    // Both conditions must hold; with any other databaseMode, or an inactive
                    // activity, nothing reloads.
                    new EmbassyInternetCheckTask(activity).execute();
                }
            } else {
                TranslateAnimation animation = new TranslateAnimation(0, 0, -50, 0);
                animation.setDuration(300);
                activity.connectionFailedLayer.setVisibility(View.VISIBLE);
                activity.rootLayer.setAnimation(animation);
            }
        }
    }
}
