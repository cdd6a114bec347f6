/*
 * Reacts to changes of the "InternetConnection" preference for the discover screen. A true value
 * hides the no-connection banner and, while no advertisement fetch has succeeded, starts one with
 * "0","0". A false value shows the banner. Other keys are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

class DiscoverPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final DiscoverFragment fragment;
	
	DiscoverPreferenceListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		if(key.equals("InternetConnection")) {
			
			boolean connected = sharedPreferences.getBoolean("InternetConnection", false);
			
			if(connected) {
				
				fragment.connectionFailedLayout.setVisibility(View.GONE);
				
				if(fragment.canLoadAdvertisement) {
					fragment.advertisementTask = new DiscoverAdvertisementTask(fragment).execute("0","0");
				}
				
			} else {
				
				fragment.connectionFailedLayout.setVisibility(View.VISIBLE);
				
			}
			
		}
		
	}

}
