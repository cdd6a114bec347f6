/*
 * Once the map has loaded, animates the camera to the fragment's passed position at zoom 13 and
 * keeps the update in cameraUpdate.
 */
package com.lorlerel.lorlerel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

class MapLoadedListener implements OnMapLoadedCallback {
	final DirectionFragment fragment;

	MapLoadedListener(DirectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapLoaded() {
		// A coordinate of exactly 0 counts as unset, so a position on the equator or the prime
		// meridian is not animated to.
		if (fragment.latitude != 0 && fragment.longitude != 0) {
			LatLng latLng = new LatLng(fragment.latitude, fragment.longitude);
			
			CameraPosition pos = new CameraPosition.Builder()
					.target(latLng)
					.zoom(13)
					.build();
			
			fragment.cameraUpdate = CameraUpdateFactory.newCameraPosition(pos);
			
			fragment.map.animateCamera(fragment.cameraUpdate);
		}
	}
}
