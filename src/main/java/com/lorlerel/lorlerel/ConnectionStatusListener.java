/*
 * Reacts to changes of the shared-preference key InternetConnection for
 * DiscoverFoodDetailsActivity. It hides the no-internet view when the flag turns true and shows it
 * when the flag turns false.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class ConnectionStatusListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final DiscoverFoodDetailsActivity activity;
	ConnectionStatusListener(DiscoverFoodDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		// Changes to any other key are ignored.
		if(key.equals("InternetConnection")) {
			boolean isConnected=sharedPreferences.getBoolean("InternetConnection", false);
			if(isConnected) {
				activity.noInternetView.setVisibility(View.GONE);
				// A load that was in progress is restarted only while refreshSetting is "on".
				if(activity.isLoading&&activity.refreshSetting.equals("on")) {
					// run again when internet is available
					ConnectionCheckTask9 task=new ConnectionCheckTask9(activity);
					task.execute();
				}
			}
			else {
				activity.noInternetView.setVisibility(View.VISIBLE);
			}
		}
	}
}
