/*
 * Reacts to the "InternetConnection" preference changing by showing or hiding the details screen's
 * no-internet view. On reconnect, if the screen is still loading and autoReloadSetting is "on", it
 * starts a new ConnectionCheckTask10.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class InternetConnectionListener7 implements SharedPreferences.OnSharedPreferenceChangeListener {
	final DiscoverShopDetailsActivity activity;
	InternetConnectionListener7(DiscoverShopDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Changes to any other preference key are ignored.
		if (key.equals("InternetConnection")) {
			if (sharedPreferences.getBoolean("InternetConnection", false)) {
				activity.noInternetView.setVisibility(View.GONE);	
				if ((activity.isLoading == true) && (activity.autoReloadSetting.equals("on"))) {
				    ConnectionCheckTask10 task = new ConnectionCheckTask10(activity);
				    task.execute();
				}				 				
			} else {
				activity.noInternetView.setVisibility(View.VISIBLE);	
			} 
		}		
	}
}
