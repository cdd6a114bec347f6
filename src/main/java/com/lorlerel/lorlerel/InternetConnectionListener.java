package com.lorlerel.lorlerel;

import android.content.SharedPreferences;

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
	            activity.noInternetView.setVisibility(8);
	        else
	            activity.noInternetView.setVisibility(0);
	}
}
