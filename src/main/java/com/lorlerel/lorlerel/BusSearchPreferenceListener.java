/*
 * Keeps the search fragment's connection-failed layout in step with the "InternetConnection"
 * preference. When that key changes, it reads the flag, false when absent, and hides the layout
 * for true or shows it for false. Changes to any other key are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.view.View;

class BusSearchPreferenceListener implements OnSharedPreferenceChangeListener {
	
	final BusSearchFragment fragment;
	
	BusSearchPreferenceListener(BusSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		if (key.equals("InternetConnection")) {
			boolean isConnected = sharedPreferences.getBoolean("InternetConnection", false);
			if(isConnected) {
				fragment.connectionFailedLayout.setVisibility(View.GONE);
			}
			else {
				fragment.connectionFailedLayout.setVisibility(View.VISIBLE);
			}
		}

	}
}
