/*
 * Opens the hotspot details screen when a marker's info window is tapped, passing the hotspot id
 * as the "hid" extra. The marker title is read as an index into the activity's hotspot list, and
 * "default" markers are ignored.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class HotspotInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
	final NearbyHotspotActivity activity;
	HotspotInfoWindowClickListener(NearbyHotspotActivity nearbyhotspotactivity){
		super();
		activity = nearbyhotspotactivity;
	}
	
	public void onInfoWindowClick(Marker marker){
		if (!marker.getTitle().equals("default")) {
			int indexOnList = Integer.parseInt(marker.getTitle());
			HotspotItem item = (HotspotItem) activity.hotspotList.get(indexOnList);
			String sid = item.id;//get hid
	    	Intent intent = new Intent(activity.context, HotspotDetailsActivity.class);
	    	intent.putExtra("hid", sid);
			activity.startActivity(intent);
		}
	}
}
