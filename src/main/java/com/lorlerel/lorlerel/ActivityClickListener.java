/*
 * Handles a click on the activity's location control: in load mode "off", or whenever a network is
 * available, it opens the location dialog, otherwise it shows an internet notice with an OK
 * button.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class ActivityClickListener implements View.OnClickListener {

	final DiscoverEntertainmentActivity activity;
	ActivityClickListener(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (activity.loadMode.equals("off")) {
			activity.showLocationDialog();
		} else {
			if (activity.isNetworkAvailable()){
				activity.showLocationDialog();
				} else {
					// Tapping OK dismisses the notice, as AlertDialog buttons do by default.
					AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
					alertDialog.setMessage(activity.getString(R.string.internet_notice));
					alertDialog.setButton(activity.getString(R.string.ok), new ButtonDialogListener(this));
					alertDialog.show();
				}
		}
	}
}
