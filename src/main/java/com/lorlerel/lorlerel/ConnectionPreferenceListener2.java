/*
 * Mirrors the "InternetConnection" preference onto the fragment's connection-failed banner: true
 * hides it, false shows it, and changes to any other key are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class ConnectionPreferenceListener2 implements SharedPreferences.OnSharedPreferenceChangeListener {
	final PublicTransportFragment fragment;
	
	ConnectionPreferenceListener2(PublicTransportFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("InternetConnection")) {
			// The default of false means a removed key shows the banner.
			if (sharedPreferences.getBoolean("InternetConnection", false)) {
				
				
				fragment.connectionFailedLayout.setVisibility(View.GONE);
			
			
			} else {
				
				fragment.connectionFailedLayout.setVisibility(View.VISIBLE);
				
			}
		}
		
	}

}
