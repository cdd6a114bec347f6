/*
 * Reacts to the "InternetConnection" preference changing. When it becomes true, the
 * connection-failed banner is hidden; if progress display is on and the database setting is "on",
 * InternetCheckTask2 is started and stored as loadTask. When it becomes false, the banner is
 * shown, and changes to other keys are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;

class ConnectionChangeListener
    implements android.content.SharedPreferences.OnSharedPreferenceChangeListener
{

    final DiscoverAccommodationActivity activity;

    ConnectionChangeListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
    {
        // A missing value reads as false, so an absent preference leads to the banner being shown.
        if(s.equals("InternetConnection"))
            if(sharedpreferences.getBoolean("InternetConnection", false))
            {
                // The root layout slides up into place from 50 pixels below, over 300 ms, as the
                // banner disappears.
                TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, 50F, 0.0F);
                translateanimation.setDuration(300L);
                activity.rootLayout.setAnimation(translateanimation);
                activity.connectionFailedLayout.setVisibility(View.GONE);
                if(activity.showProgress && activity.databaseSetting.equals("on"))
                    activity.loadTask = (new InternetCheckTask2(activity)).execute(new Void[0]);
            } else
            {
                // Here the root slides down into place from 50 pixels above, while the banner is
                // made visible.
                TranslateAnimation translateanimation1 = new TranslateAnimation(0.0F, 0.0F, -50F, 0.0F);
                translateanimation1.setDuration(300L);
                activity.connectionFailedLayout.setVisibility(View.VISIBLE);
                activity.rootLayout.setAnimation(translateanimation1);
            }
    }
}
