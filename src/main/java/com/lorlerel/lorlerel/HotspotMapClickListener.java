/*
 * Handles the directions button. With no network it shows an alert; otherwise it opens a dialog
 * for choosing Waze, Google Maps or another app.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class HotspotMapClickListener implements View.OnClickListener {

	final HotspotDetailsTask owner;

	HotspotMapClickListener(HotspotDetailsTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isNetworkAvailable(this.owner.activity.context)) {
			AppUtils.showAlert(this.owner.activity.getString(R.string.oops_),
					this.owner.activity.getString(R.string.no_internet_connection_),
					this.owner.activity.context);
		}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity.context);
			builder.setTitle(this.owner.activity.getString(R.string.how_to_go));
			builder.setMessage(this.owner.activity.getString(R.string.choose_navigation_app_));

			// Each button handler keeps this listener and reaches the hotspot through
			// owner.owner.activity when clicked.
			builder.setNeutralButton(this.owner.activity.getString(R.string.waze), new WazeNavigationClickListener(this));

			// The Google Maps button and the others button get the same geo: handler, so neither
			// targets a specific app, and the system resolves the geo: intent.
			builder.setNegativeButton(this.owner.activity.getString(R.string.google_maps), new GeoNavigationClickListener(this));

			builder.setPositiveButton(this.owner.activity.getString(R.string.others), new GeoNavigationClickListener(this));

			builder.show();
		}
	}

}
