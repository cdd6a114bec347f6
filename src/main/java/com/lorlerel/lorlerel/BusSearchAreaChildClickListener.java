/*
 * Opens the station details screen for a station tapped in the area list. The group position
 * selects an area name, that name keys the stationsByArea map, and the child position picks the
 * station in that area's list. Returning false leaves the click marked as not consumed.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

class BusSearchAreaChildClickListener implements OnChildClickListener {
	
	final BusSearchAreaActivity activity;
	
	BusSearchAreaChildClickListener(BusSearchAreaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		BusStationObject station = activity.stationsByArea.get(activity.areaNames.get(groupPosition)).get(childPosition);

		Intent intent = new Intent(activity.context, BusStationDetailsActivity.class);
		intent.putExtra("BusStationID", station.stationId);
		intent.putExtra("BusStationName", station.stationName);
		// The listed stations come from the station search, so they open the details the same way,
		// with their distance.
		intent.putExtra("BusStationDistance", station.distance.toString());
		intent.putExtra("ComeFromWhere", "BusSearchStation");
		activity.startActivity(intent);
		
		return false;
	}
}
