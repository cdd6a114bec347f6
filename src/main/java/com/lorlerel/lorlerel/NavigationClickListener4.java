/*
 * Handles the navigate button. Without a network it shows an alert; otherwise it asks the user to
 * pick one of three navigation choices, each handled by its own dialog listener that receives this
 * listener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class NavigationClickListener4 implements View.OnClickListener {
    final ShopDetailTask task;

	NavigationClickListener4(ShopDetailTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// Checked on every tap, since connectivity may have changed after the shop details loaded.
		if (!AppUtils.isNetworkAvailable(task.activity.context)) {
			AppUtils.showAlert(task.activity.getString(R.string.oops_), task.activity.getString(R.string.no_internet_connection_), task.activity.context);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(task.activity.context);
			
			builder.setTitle(task.activity.getString(R.string.how_to_go));
			builder.setMessage(task.activity.getString(R.string.choose_navigation_app_));
			
			builder.setNeutralButton(task.activity.getString(R.string.waze), new WazeNavigateListener(this));
			
			builder.setNegativeButton(task.activity.getString(R.string.google_maps), new GoogleMapsNavigateListener(this));
			
			builder.setPositiveButton(task.activity.getString(R.string.others), new GeoNavigateListener(this));

			builder.show();
		}
	}
}
