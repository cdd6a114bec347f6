package com.lorlerel.lorlerel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Keeps the activity's latitude and longitude in step with the centre of the map camera on every
 * move.
 */
class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
	final NearbyHotspotActivity activity;
	
	CameraChangeListener(NearbyHotspotActivity _activity) {
		activity = _activity;
	}
	

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		 	activity.latitude=cameraPosition.target.latitude;
	        activity.longitude=cameraPosition.target.longitude;
	}

}
