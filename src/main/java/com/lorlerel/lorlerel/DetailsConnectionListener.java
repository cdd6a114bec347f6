/*
 * Reacts to changes of the InternetConnection preference on the entertainment details screen,
 * toggling the no-internet view and resuming loading once the connection returns.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class DetailsConnectionListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final DiscoverEntertainmentDetailsActivity activity;

	DetailsConnectionListener(DiscoverEntertainmentDetailsActivity discover_entertainment_details_activity) {
		this.activity = discover_entertainment_details_activity;
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		if (key.equals("InternetConnection")) {
			if (sharedPreferences.getBoolean("InternetConnection", false)) {
				activity.noInternetView.setVisibility(View.GONE);
				// A new ConnectionCheckTask8 starts only while a load is still pending and
				// reloadStatus is "on"; changes to other preference keys are ignored.
				if (activity.isLoading) {
					if (activity.reloadStatus.equals("on")) {
						new ConnectionCheckTask8(activity).execute();
					}
				}
			} else {
				activity.noInternetView.setVisibility(View.VISIBLE);
			}
		}
	}
}
