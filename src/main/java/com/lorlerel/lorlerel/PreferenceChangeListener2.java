/*
 * Reacts when the "InternetConnection" preference changes; other keys are ignored. Going online
 * slides the content in and hides the no-internet banner. If showProgress is set, which happens
 * after a load left the list empty, and autoLoad is "on", it also retries through UrlCheckTask.
 * Going offline shows the banner with a slide from above.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;

class PreferenceChangeListener2 implements SharedPreferences.OnSharedPreferenceChangeListener
{
	final InformationMedicalActivity	activity;
	
	PreferenceChangeListener2(InformationMedicalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
	{
		if(key.equals("InternetConnection"))
		{
			if(prefs.getBoolean("InternetConnection", false))
			{
				// The content starts 50 pixels lower and slides up into place over 300 ms.
				TranslateAnimation animation = new TranslateAnimation(0, 0, 50, 0);
				animation.setDuration(300);
				activity.contentLayout.setAnimation(animation);
				activity.noInternetLayout.setVisibility(View.GONE);
				
				if(activity.showProgress && activity.autoLoad.equals("on"))
				{
					new UrlCheckTask(activity).execute();
				}
			}
			else
			{
				// Here it starts 50 pixels higher and slides down over the same 300 ms.
				TranslateAnimation animation = new TranslateAnimation(0, 0 ,-50, 0);
				animation.setDuration(300);
				activity.noInternetLayout.setVisibility(View.VISIBLE);
				activity.contentLayout.setAnimation(animation);
			}
		}
	}
}
