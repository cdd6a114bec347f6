/*
 * Reacts to the directions button. With no network it shows an alert and stops. Otherwise it opens
 * a dialog with three navigation choices, and each choice's listener reads the food's coordinates
 * back through this listener's stored details task.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class DirectionsClickListener2 implements View.OnClickListener {

	final LoadFoodDetailsTask detailsTask;
	
	DirectionsClickListener2(LoadFoodDetailsTask task) {
		this.detailsTask = task;
	}
	
	@Override
	public void onClick(View v) {
		// The network check runs first, so no navigation choice is offered while offline.
		if (!AppUtils.isNetworkAvailable(detailsTask.activity.context)) {
    		AppUtils.showAlert(detailsTask.activity.getString(R.string.oops_), 
				detailsTask.activity.getString(R.string.no_internet_connection_), detailsTask.activity.context);
    	} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(detailsTask.activity.context);
	    	alert.setTitle(detailsTask.activity.getString(R.string.how_to_go));
	    	alert.setMessage(detailsTask.activity.getString(R.string.choose_navigation_app_));
	    	alert.setNeutralButton(detailsTask.activity.getString(R.string.waze), new WazeClickListener4(this));
	    	alert.setNegativeButton(detailsTask.activity.getString(R.string.google_maps), new NavigationAppClickListener(this));
	    	alert.setPositiveButton(detailsTask.activity.getString(R.string.others), new GoogleMapsClickListener(this));
	    	alert.show();
    	}
	}
	
}
