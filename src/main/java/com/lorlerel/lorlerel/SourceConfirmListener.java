/*
 * Handles the yes or no answer to making the shown station the trip origin. On yes it switches to
 * the first tab and writes SourceDistance, SourceID, SourceLat, SourceLong and finally Source to
 * preferences.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class SourceConfirmListener implements DialogInterface.OnClickListener{

	final SetOriginClickListener parent;

	SourceConfirmListener (SetOriginClickListener parent) {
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
						// the activity's current distance string is stored unchanged.
						parent.activity.distance = Double.toString(parent.activity.distanceMeters(parent.activity.userLongitude, parent.activity.userLatitude, parent.activity.busLongitude, parent.activity.busLatitude));
					}
					else if(parent.activity.locationService.equals("0")){
						parent.activity.distance= "-1";
					}

					System.out.println(parent.activity.distance);
					PreferenceUtil.saveString(parent.activity.context, "SourceDistance", parent.activity.distance);
					
				}

				else{
					if(parent.activity.locationService.equals("0")){
						parent.activity.distance= "-1";
					}

					PreferenceUtil.saveString(parent.activity.context, "SourceDistance", parent.activity.distance);
				}
				
				PreferenceUtil.saveString(parent.activity.context, "SourceID", parent.activity.stationId);
				PreferenceUtil.saveDouble(parent.activity.context, "SourceLat", parent.activity.busLatitude.doubleValue());
				PreferenceUtil.saveDouble(parent.activity.context, "SourceLong", parent.activity.busLongitude.doubleValue());
				// Written last because PlannerPreferenceListener reads SourceID, saved just
				// before, when it reacts to the "Source" key.
				PreferenceUtil.saveString(parent.activity.context, "Source", parent.activity.stationName);
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				//no
				break;
		}
	}
}
