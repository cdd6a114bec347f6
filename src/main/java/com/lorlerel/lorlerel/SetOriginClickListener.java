/*
 * Handles the set-origin button. A station already set as origin gets a notice closed by
 * DismissDialogListener; any other station gets a yes or no confirmation.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class SetOriginClickListener implements View.OnClickListener{

	final BusStationDetailsActivity activity;

	SetOriginClickListener (BusStationDetailsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Compared by station name, not by ID.
		if(activity.source.equals(activity.stationName)) {
			AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
			dialog.setMessage(activity.getString(R.string.bus_set_origin_notice));
			dialog.setButton(activity.getString(R.string.ok),new DismissDialogListener(this,dialog));
			dialog.show();
		}
		else {
			// The same SourceConfirmListener handles both answers and tells them apart by the
			// which argument.
			DialogInterface.OnClickListener dialogClickListener = new SourceConfirmListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setMessage(activity.getString(R.string.set_as_origin)).setPositiveButton(activity.getString(R.string.yes), dialogClickListener)
					.setNegativeButton(activity.getString(R.string.no), dialogClickListener).show();
		}
	}
}
