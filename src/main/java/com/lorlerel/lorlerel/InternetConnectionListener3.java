/*
 * Shows or hides the connection-failed banner of the owning DataManageActivity whenever the
 * InternetConnection preference changes, and gives the root layout a short vertical slide.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;

class InternetConnectionListener3 implements SharedPreferences.OnSharedPreferenceChangeListener {

     final DataManageActivity activity;

    InternetConnectionListener3(DataManageActivity activity) {
        this.activity = activity;
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to other keys in the same preferences are ignored. A missing value reads as
        // false and so shows the banner.
        if (key.equals("InternetConnection")) {
            if (sharedPreferences.getBoolean("InternetConnection", false)) {
                // True hides the banner and sets a 300 ms animation moving the root layout from 50
                // pixels below its place up to it.
                TranslateAnimation translate = new TranslateAnimation(0, 0, 50, 0);
                translate.setDuration(300);
                activity.rootLayout.setAnimation(translate);
                activity.connectionFailedLayout.setVisibility(View.GONE);
            } else {
                // False shows the banner before setting the root layout's animation, which starts
                // 50 pixels above its place.
                TranslateAnimation translate = new TranslateAnimation(0, 0, -50, 0);
                translate.setDuration(300);
                activity.connectionFailedLayout.setVisibility(View.VISIBLE);
                activity.rootLayout.setAnimation(translate);
            }
        }
    }
}
