/*
 * Keeps the trip planner's origin and destination fields and labels in step with the "Source" and
 * "Destination" preferences written by the station screens. Each change copies the stored name and
 * ID into the activity, plus the coordinates for the destination. When the new name equals the
 * other end, that other end is cleared so one station is not kept as both.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;

class PlannerPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener{

	final BusTripPlannerActivity activity;

	PlannerPreferenceListener (BusTripPlannerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if(key.equals("Source")) {
			activity.savedSourceName =sharedPreferences.getString("Source","");

			// Origin equal to the destination: clear the destination
			if(!activity.savedSourceName.equals("") && activity.savedSourceName.equals(sharedPreferences.getString("Destination",""))){
				activity.destinationStation.stationName="";
				activity.destinationId="";
				PreferenceUtil.saveString(activity.context, "Destination", "");
			}

			activity.sourceId = sharedPreferences.getString("SourceID","");
			activity.sourceName =activity.savedSourceName;
			activity.sourceStation.stationName =activity.savedSourceName;
			activity.sourceStation.stationId=activity.sourceId;
			activity.sourceView.setText(activity.sourceName);
		}
		if(key.equals("Destination")) {
			activity.savedDestinationName =sharedPreferences.getString("Destination","");

			// Destination equal to the origin: clear the origin
			if(!activity.savedDestinationName.equals("") && activity.savedDestinationName.equals(sharedPreferences.getString("Source",""))){
				activity.sourceStation.stationName="";
				activity.sourceId="";
				PreferenceUtil.saveString(activity.context, "Source", "");
			}

			// Destination coordinates are read as strings and parsed, so they must be stored as
			// numeric text.
			String busDestinationLat = sharedPreferences.getString("DestinationLat","");
			String busDestinationLng = sharedPreferences.getString("DestinationLong","");

			activity.destinationName =activity.savedDestinationName;
			activity.destinationId =sharedPreferences.getString("DestinationID","");
			activity.destinationLat =Double.parseDouble(busDestinationLat);
			activity.destinationLng =Double.parseDouble(busDestinationLng);
			activity.destinationStation.stationName=activity.savedDestinationName;
			activity.destinationStation.stationId=activity.destinationId;
			activity.destinationView.setText(activity.destinationName);
		}
	}
}
