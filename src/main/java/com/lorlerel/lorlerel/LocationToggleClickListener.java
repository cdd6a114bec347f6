/*
 * Turns live distance tracking in the trip planner on or off. When it is off, it starts the update
 * timer if GPS or network location is enabled, or else shows an alert. When it is on, it stops the
 * timer and hides the tracking views.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

class LocationToggleClickListener implements View.OnClickListener{

	final BusTripPlannerActivity activity;

	LocationToggleClickListener (BusTripPlannerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		LocationManager lm=null;
		boolean gps_enabled=false,network_enabled=false;
		// lm is always null at this point, so the location service is fetched on every click.
		if(lm==null)
			lm = (LocationManager) activity.context.getSystemService(Context.LOCATION_SERVICE);
		// A provider check that throws counts as disabled instead of ending the click.
		try{
			gps_enabled=lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}catch(Exception ex){}
		try{
			network_enabled=lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}catch(Exception ex){}

		if(!(activity.timerRunning)) {

			if (gps_enabled || network_enabled){
				activity.gpsButton.setBackgroundResource(R.color.track_button_color);
				activity.noticeView.setVisibility(View.VISIBLE);
				activity.distanceView.setVisibility(View.VISIBLE);
				// The flag is set before the timer starts, so the next click takes the stop
				// branch.
				activity.timerRunning = true;
				activity.startTimer();
			}

			else{
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.location_service_is_not_available));
				alertDialog.setButton(activity.getString(R.string.ok), new ServiceAlertDismissListener(this));
				alertDialog.show();
			}
		}

		else if(activity.timerRunning){
			activity.timerRunning = false;
			activity.gpsButton.setBackgroundResource(R.color.red);
			activity.noticeView.setVisibility(View.INVISIBLE);
			activity.distanceView.setVisibility(View.INVISIBLE);
			activity.stopTimer();
		}
	}
}
