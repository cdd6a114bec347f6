/*
 * Reacts when the "InternetConnection" preference flips: it slides the connection-failed banner in
 * or out and, during the first load in "on" database mode, restarts loading once the connection
 * returns. Other keys are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;

class ConnectionPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	final InformationAssistActivity activity;

	ConnectionPreferenceListener(InformationAssistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if(key.equals("InternetConnection")){
			if(sharedPreferences.getBoolean("InternetConnection", false)){
				// The Internet is online
				TranslateAnimation animation = new TranslateAnimation (0 , 0 , 50 , 0);
				animation.setDuration(300);
				// The root layer slides up from 50 px below its place over 300 ms, as the
				// animation moves Y from 50 to 0.
				activity.rootLayer.setAnimation(animation);
				activity.connectionFailedLayer.setVisibility(View.GONE);
				// Loading is restarted only during the first load and only in "on" mode; later
				// reconnections just hide the banner.
				if(activity.firstLoad){
					if(activity.databaseMode.equals("on")){
						activity.progressBar.setVisibility(View.VISIBLE);
						(new AssistInternetCheckTask(activity)).execute();
					}
				}
			}else{
				// The Internet is offline
				TranslateAnimation animation = new TranslateAnimation (0 , 0 , -50 , 0);
				animation.setDuration(300);
				activity.connectionFailedLayer.setVisibility(View.VISIBLE);
				// Here Y moves from -50 to 0, so the layer slides down into place as the banner
				// appears.
				activity.rootLayer.setAnimation(animation);
			}
		}
	}
}
