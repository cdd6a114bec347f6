/*
 * Opens BusStationDetailsActivity for the stop tapped in the trip planner's list, passing its ID,
 * its name and "BusTripPlanner" as the screen it came from.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BusStationItemClickListener2 implements AdapterView.OnItemClickListener{

	final BusTripPlannerActivity activity;

	BusStationItemClickListener2 (BusTripPlannerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(activity.context,BusStationDetailsActivity.class);
		// The position indexes stopList, so that list must be in the same order as the rows shown.
		i.putExtra("BusStationID", activity.stopList.get(position).id);
		i.putExtra("BusStationName", activity.stopList.get(position).name);
		i.putExtra("ComeFromWhere", "BusTripPlanner");

		System.out.println(activity.locationServiceState);
		// The user's coordinates are attached only when locationServiceState is "1", as strings
		// from Double.toString.
		if(activity.locationServiceState.equals("1")){
			i.putExtra("UserLongitude",  Double.toString(activity.currentLng));
			i.putExtra("UserLatitude",  Double.toString(activity.currentLat));
		}
		activity.startActivity(i);
	}
}
