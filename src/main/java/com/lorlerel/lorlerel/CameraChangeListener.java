package com.lorlerel.lorlerel;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Keeps the activity's latitude and longitude in step with the centre of the map camera on every
 * move. For a DirectionFragment, each camera change starts a new reverse-geocode task for the map
 * centre instead; earlier tasks are not cancelled.
 */
class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
	final NearbyHotspotActivity activity;
	final DirectionFragment fragment;
	
	CameraChangeListener(NearbyHotspotActivity activity) {
		this.activity = activity;
		fragment = null;
	}

	CameraChangeListener(DirectionFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}
	

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		if (fragment != null) {
			Location location = new Location("");
			location.setLatitude(cameraPosition.target.latitude);
			location.setLongitude(cameraPosition.target.longitude);
			fragment.reverseGeocode(location);
			return;
		}
		 	activity.latitude=cameraPosition.target.latitude;
	        activity.longitude=cameraPosition.target.longitude;
	}

}
