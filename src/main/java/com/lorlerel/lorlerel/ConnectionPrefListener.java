package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Reacts to changes of the "InternetConnection" preference by showing or hiding the offline banner
 * on the event screen.
 */
class ConnectionPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final EventActivity activity;

    ConnectionPrefListener(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other preference key are ignored.
        if (key.equals("InternetConnection")) {
            if (sharedPreferences.getBoolean("InternetConnection", false)) {
                // Slides the status bar in from 50 px below over 300 ms.
                TranslateAnimation animate = new TranslateAnimation(0, 0, 50, 0);
                animate.setDuration(300);
                activity.statusBar.setAnimation(animate);
                activity.offlineBanner.setVisibility(View.GONE);

                // Reloads only when an earlier load left needsReload set and auto-load is "on".
                // The server check runs first and then starts the download.
                if (activity.needsReload && activity.autoLoadSetting.equals("on")) {
                    (new ServerCheckTask(activity)).execute();
                }
            } else {
                // Slides the status bar in from 50 px above.
                TranslateAnimation animate = new TranslateAnimation(0, 0, -50, 0);
                animate.setDuration(300);
                activity.offlineBanner.setVisibility(View.VISIBLE);
                activity.statusBar.setAnimation(animate);
            }
        }
    }
}
