/*
 * Reacts to changes of the "InternetConnection" preference. When it becomes true the content
 * slides up 50 pixels into place, the no-internet banner hides and, if showLoading is set and load
 * mode is "on", a ConnectionCheckTask7 checks the server before reloading. When it becomes false
 * the banner shows and the content slides down into place.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;

class InternetConnectionListener4 implements SharedPreferences.OnSharedPreferenceChangeListener {

	final DiscoverEntertainmentActivity activity;
	
	InternetConnectionListener4(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Changes to any other key are ignored.
		if (key.equals("InternetConnection")) {
			// A missing value reads as false and is handled as no connection.
			if (prefs.getBoolean("InternetConnection", false)) {
				//Slide the content view up into place
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, 50f, 0f);
				anim.setDuration(300);
				activity.contentView.setAnimation(anim);
				
				//hide no internet view
				activity.noInternetView.setVisibility(View.GONE);
				
				//Refresh data
				if (activity.showLoading && activity.loadMode.equals("on")) {
					activity.loadingView.setVisibility(View.VISIBLE);
					new ConnectionCheckTask7(activity).execute();
				}
			} else {
				//Slide the content view down into place
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, -50f, 0f);
				anim.setDuration(300);
				// The banner is made visible before the animation is attached, so the content
				// slides down from 50 pixels above into the space below it.
				activity.noInternetView.setVisibility(View.VISIBLE);
				activity.contentView.setAnimation(anim);
			}
		}
	}

}
