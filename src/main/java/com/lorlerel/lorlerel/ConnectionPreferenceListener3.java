/*
 * Reacts to changes of the InternetConnection preference on the details screen: losing it shows
 * the activity's notice view, regaining it hides the notice and, when isLoading is set and
 * autoRefreshSetting is "on", starts a ConnectionCheckTask6. Other keys are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class ConnectionPreferenceListener3 implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	
	final DiscoverAccommodationDetailsActivity activity;

	ConnectionPreferenceListener3(DiscoverAccommodationDetailsActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		if (key.equals("InternetConnection")) {
			
			if (sharedPreferences.getBoolean("InternetConnection", false)) {
				
				activity.noticeView.setVisibility(View.GONE);
				
				if(activity.isLoading && activity.autoRefreshSetting.equals("on")){
					new ConnectionCheckTask6(activity).execute();
				}				
			} else {
				activity.noticeView.setVisibility(View.VISIBLE);
			}
		}
	}
}
