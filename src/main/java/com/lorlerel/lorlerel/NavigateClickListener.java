/*
 * Offers navigation to one information-list row: without a network it shows an error alert, and
 * otherwise a dialog whose three buttons hand the same row to Waze, Google Maps or any geo:
 * handler.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class NavigateClickListener implements View.OnClickListener {
	
	final InformationListAdapter adapter;
	final int position;

	/**
	 * The position is the one bound in getView, so the button listeners read the row that was
	 * tapped.
	 */
	NavigateClickListener(InformationListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isNetworkAvailable(adapter.context)){
			AppUtils.showAlert(adapter.activity.getString(R.string.oops_), adapter.activity.getString(R.string.no_internet_connection_), adapter.context);
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
			builder.setTitle(adapter.activity.getString(R.string.how_to_go));
			builder.setMessage(adapter.activity.getString(R.string.choose_navigation_app_));
			builder.setNeutralButton(adapter.activity.getString(R.string.waze), new WazeNavigateListener(this));
			builder.setNegativeButton(adapter.activity.getString(R.string.google_maps), new GoogleMapsNavigateListener(this));
			builder.setPositiveButton(adapter.activity.getString(R.string.others), new GeoNavigateListener(this));
			builder.show();
		}
	}
}
