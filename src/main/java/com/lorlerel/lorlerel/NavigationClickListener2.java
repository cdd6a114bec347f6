/*
 * Handles taps on the navigation button. Without a network it shows an alert; otherwise it offers
 * a dialog whose three buttons hand off to Waze, to a listener for the Google Maps label, and to
 * the geo: handler for other map apps.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

// NavigationClickListener for accommodation item
class NavigationClickListener2 implements View.OnClickListener {
	final AccommodationDetailTask parentTask;
	
	NavigationClickListener2(AccommodationDetailTask parentTask) {
		this.parentTask = parentTask;
	}
	
	@Override
	public void onClick(View view){
		if (!AppUtils.isNetworkAvailable(parentTask.activity.context)){
			AppUtils.showAlert(parentTask.activity.getString(R.string.oops_), parentTask.activity.getString(R.string.no_internet_connection_), parentTask.activity.context);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(parentTask.activity.context);
			builder.setTitle(parentTask.activity.getString(R.string.how_to_go));
			builder.setMessage(parentTask.activity.getString(R.string.choose_navigation_app_));
	
			// Each button listener gets this object so it can reach the accommodation's
			// coordinates through parentTask.activity.
			builder.setNeutralButton(parentTask.activity.getString(R.string.waze), new WazeNavigationListener(this));
			builder.setNegativeButton(parentTask.activity.getString(R.string.google_maps), new NavigationChoiceListener(this));
			builder.setPositiveButton(parentTask.activity.getString(R.string.others), new GoogleMapsNavigationListener(this));
	
			builder.show();
		}
	}
}
