/*
 * Opens BusSearchPlaceActivity with the same extras as the destination search: company ID, service
 * coordinates and the "BusMapFragment" tag.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;

class OpenSearchSourceClickListener implements View.OnClickListener{

	final BusTripPlannerActivity activity;

	OpenSearchSourceClickListener (BusTripPlannerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context,BusSearchPlaceActivity.class);
		i.putExtra("BusCompanyID", activity.busCompanyId );
		i.putExtra("BusServiceLat", activity.busServiceLat );
		i.putExtra("BusServiceLong", activity.busServiceLong);
		i.putExtra("LayoutFromWhere", "BusMapFragment");
		activity.startActivity(i);
	}
}
