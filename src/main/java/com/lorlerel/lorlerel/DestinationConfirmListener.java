/*
 * Handles the yes or no answer to making the shown station the trip destination. On yes it
 * switches to the first tab and saves the destination's distance, ID, coordinates and name to
 * preferences for the trip planner.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DestinationConfirmListener implements DialogInterface.OnClickListener{

	final SetDestinationClickListener parent;

	DestinationConfirmListener (SetDestinationClickListener parent) {
		this.parent=parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
			case DialogInterface.BUTTON_POSITIVE:
				BusTabPagerActivity.selectFirstTab();
				// Location service "0" sets the distance to "-1" on every path, so no distance is
				// computed.
				if(parent.activity.locationService.equals("0")){
					parent.activity.distance= "-1";
				}

				if(parent.activity.showUserLocation){
					
					if(parent.activity.locationService.equals("1")) {
						// The distance is recomputed from the user to the station only when the
						// user's location is shown and the service is "1". In the remaining cases
						// the activity's current distance string is saved unchanged.
						parent.activity.distance = Double.toString(parent.activity.distanceMeters(parent.activity.userLongitude, parent.activity.userLatitude, parent.activity.busLongitude, parent.activity.busLatitude));
					}
					else if(parent.activity.locationService.equals("0")){
						parent.activity.distance= "-1";
					}

					System.out.println(parent.activity.distance);
					PreferenceUtil.saveString(parent.activity.context, "DestinationDistance", parent.activity.distance);
					
				}

				else{
					if(parent.activity.locationService.equals("0")){
						parent.activity.distance= "-1";
					}

					PreferenceUtil.saveString(parent.activity.context, "DestinationDistance", parent.activity.distance);
				}
				
				PreferenceUtil.saveString(parent.activity.context, "DestinationID", parent.activity.stationId);
				PreferenceUtil.saveDouble(parent.activity.context, "DestinationLat", parent.activity.busLatitude.doubleValue());
				PreferenceUtil.saveDouble(parent.activity.context, "DestinationLong", parent.activity.busLongitude.doubleValue());
				// The name is saved last. PlannerPreferenceListener reacts to the "Destination"
				// key by reading DestinationID and the coordinates, which are written just before
				// it.
				PreferenceUtil.saveString(parent.activity.context, "Destination", parent.activity.stationName);
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				//no
				break;
		}
	}
}
