/*
 * Click handler for a navigate button, shared by the embassy details screen and the food details
 * screen; each constructor sets one task and leaves the other null. On click it checks that a
 * network is available and shows an alert when none is. Otherwise it offers a dialog with Waze,
 * Google Maps and Others buttons. On the food path Google Maps and Others go to MapsClickListener
 * and OtherMapsClickListener, while on the embassy path both go to GeoClickListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class NavigationClickListener implements View.OnClickListener {
	// attribute

	final EmbassyDetailTask task;
	/**
	 * A non-null foodTask marks the food path; WazeClickListener checks the same field to pick its
	 * coordinates.
	 */
	final FetchFoodDetailsTask foodTask;

	// constructor

	NavigationClickListener(EmbassyDetailTask p) {
		task = p;
		foodTask = null;
	}

	NavigationClickListener(FetchFoodDetailsTask task) {
		this.task = null;
		this.foodTask = task;
	}

	@Override
	public void onClick(View arg0) {
		// The food path is checked first and returns, so the embassy branch runs only when
		// foodTask is null.
		if (foodTask != null) {
			if (AppUtils.isNetworkAvailable(foodTask.activity.context) != true) {
				AppUtils.showAlert(foodTask.activity.getString(R.string.oops_), foodTask.activity.getString(R.string.no_internet_connection_), foodTask.activity.context);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(foodTask.activity.context);
				builder.setTitle(foodTask.activity.getString(R.string.how_to_go));
				builder.setMessage(foodTask.activity.getString(R.string.choose_navigation_app_));
				builder.setNeutralButton(foodTask.activity.getString(R.string.waze), new WazeClickListener(this));
				builder.setNegativeButton(foodTask.activity.getString(R.string.google_maps), new MapsClickListener(this));
				builder.setPositiveButton(foodTask.activity.getString(R.string.others), new OtherMapsClickListener(this));
				builder.show();
			}
			return;
		}
		// check internet connection
		if (!AppUtils.isNetworkAvailable(task.activity.context)) {
			AppUtils.showAlert(task.activity.getString(R.string.oops_), task.activity.getString(R.string.no_internet_connection_), task.activity.context);
		} else {
			// select navigation apps
			AlertDialog.Builder builder = new AlertDialog.Builder(task.activity.context);
			builder.setTitle(task.activity.getString(R.string.how_to_go));
			builder.setMessage(task.activity.getString(R.string.choose_navigation_app_));
			builder.setNeutralButton(task.activity.getString(R.string.waze), new WazeClickListener(this));
			builder.setNegativeButton(task.activity.getString(R.string.google_maps), new GeoClickListener(this));
			builder.setPositiveButton(task.activity.getString(R.string.others), new GeoClickListener(this));
			builder.show();
		}
	}
}
