/*
 * Reacts when the InternetConnection preference changes. It slides the content view and hides or
 * shows the no-connection banner. When connectivity returns in online mode after an empty result,
 * it runs the connection check again.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class InternetConnectionListener6 implements SharedPreferences.OnSharedPreferenceChangeListener
{
	final DiscoverShopActivity activity;

	InternetConnectionListener6(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
	{
		if (key.equals("InternetConnection"))
		{
			if (prefs.getBoolean("InternetConnection", false))
			{
				// The content starts 50 px lower and slides into place over 300 ms as the banner
				// is hidden.
				TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 50f, Animation.ABSOLUTE, 0.0f);
				anim.setDuration(300);
				activity.contentView.setAnimation(anim);
				activity.noConnectionView.setVisibility(View.GONE);
				// Only an empty result triggers a reload; a list that already holds shops is kept
				// as it is.
				if (activity.noResult && activity.connectionMode.equals("on"))
				{
					activity.loadingView.setVisibility(View.VISIBLE);
					new InternetCheckTask3(activity).execute();
				}
			}
			else
			{
				// Reverse slide: the content starts 50 px higher as the banner appears.
				TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -50f, Animation.ABSOLUTE, 0.0f);
				anim.setDuration(300);
				activity.noConnectionView.setVisibility(View.VISIBLE);
				activity.contentView.setAnimation(anim);
			}
		}
	}
}
