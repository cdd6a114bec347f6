/*
 * Watches shared preference changes for the "InternetConnection" flag and shows the activity's
 * no-internet view when the flag is false, hiding it when true. Changes to other keys are ignored,
 * and a missing flag counts as false.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class InternetConnectionListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener { 
	final NearbyHotspotActivity activity;
	InternetConnectionListener(NearbyHotspotActivity nearbyhotspotactivity){
		super();
		activity = nearbyhotspotactivity;
	}
	
	public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
	{
		if (s.equals("InternetConnection"))
	        if (sharedpreferences.getBoolean("InternetConnection", false))
	            activity.noInternetView.setVisibility(View.GONE);
	        else
	            activity.noInternetView.setVisibility(View.VISIBLE);
	}
}
