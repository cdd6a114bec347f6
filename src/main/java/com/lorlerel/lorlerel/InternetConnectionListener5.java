/*
 * Reacts to changes of the shared preference "InternetConnection". When the value is true, it
 * slides the content into place, hides the no-internet bar and, if progress is enabled and online
 * mode is "on", runs a CheckConnectionTask. When the value is false, it shows the bar and slides
 * the content down. Changes to other keys are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;

class InternetConnectionListener5 implements SharedPreferences.OnSharedPreferenceChangeListener {
    final DiscoverFoodActivity activity;

    InternetConnectionListener5(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // The callback fires for every changed key, so the key is compared first; a missing value
        // reads as false and takes the offline branch.
        if (s.equals("InternetConnection")) {
            if (sharedPreferences.getBoolean("InternetConnection", false)) {
                // TranslateAnimation(0, 0, 50, 0) moves the view from 50 pixels below its place up
                // to it over 300 ms; the -50 variant below starts 50 pixels above.
                TranslateAnimation bottomToTop = new TranslateAnimation(0, 0, 50, 0);
                bottomToTop.setDuration(300);
                activity.contentLayout.setAnimation(bottomToTop);
                activity.noInternetBar.setVisibility(View.GONE);
                if (activity.showProgress && activity.onlineMode.equals("on")) {
                    activity.progressView.setVisibility(View.VISIBLE);
                    // The progress view is made visible here and again in
                    // CheckConnectionTask.onPreExecute.
                    new CheckConnectionTask(activity).execute();
                }
            } else {
                TranslateAnimation topToBottom = new TranslateAnimation(0, 0, -50, 0);
                topToBottom.setDuration(300);
                activity.noInternetBar.setVisibility(View.VISIBLE);
                activity.contentLayout.setAnimation(topToBottom);
            }
        }
    }
}
