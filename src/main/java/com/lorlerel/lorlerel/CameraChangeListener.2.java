package com.lorlerel.lorlerel;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Each camera change starts a new reverse-geocode task for the map centre. Earlier tasks are not
 * cancelled.
 */
class CameraChangeListener implements OnCameraChangeListener {
	final DirectionFragment fragment;

	CameraChangeListener(DirectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		Location location = new Location("");
		location.setLatitude(position.target.latitude);
		location.setLongitude(position.target.longitude);
		fragment.reverseGeocode(location);
	}
}
