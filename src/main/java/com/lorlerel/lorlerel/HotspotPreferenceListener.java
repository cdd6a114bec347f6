/*
 * Reacts when the stored "InternetConnection" flag changes in a hotspot details activity. It hides
 * the no-internet view when the flag turns true and shows it when the flag turns false.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class HotspotPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	final HotspotDetailsActivity activity;
	
	HotspotPreferenceListener(HotspotDetailsActivity hotspotDetailsActivity) {
		activity = hotspotDetailsActivity;
	}

	@Override
    public void onSharedPreferenceChanged (SharedPreferences prefs, String key) {
    	// Changes to any other preference key are ignored.
    	if (key.equals("InternetConnection")) {
			if (prefs.getBoolean("InternetConnection", false)) {
				activity.noInternetView.setVisibility(View.GONE);
				
				// A new connection-check task starts only if a reload is pending and reloadStatus
				// is exactly "on".
				if (activity.reloadPending && activity.reloadStatus.equals("on")) {
					HotspotConnectionCheckTask task = new HotspotConnectionCheckTask(activity);
					task.execute();
				}
			}
			else {		
				activity.noInternetView.setVisibility(View.VISIBLE);			
			}
    	}
    }
}
