/*
 * Handles the set-destination button on the station screen. If this station is already the
 * destination it shows a notice; otherwise it asks for confirmation.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class SetDestinationClickListener implements View.OnClickListener{

	final BusStationDetailsActivity activity;

	SetDestinationClickListener (BusStationDetailsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Compared by name, so any station with the same name counts as already set.
		if(activity.destination.equals(activity.stationName)) {
			AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
			dialog.setMessage(activity.getString(R.string.bus_set_destination_notice));
			dialog.setButton(activity.getString(R.string.ok), new NoticeDismissListener(this));
			dialog.show();
		}
		else {
			// One listener serves both buttons, and DestinationConfirmListener tells yes from no
			// by the which argument.
			DialogInterface.OnClickListener dialogClickListener =new DestinationConfirmListener(this);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setMessage(activity.getString(R.string.set_as_destination)).setPositiveButton(activity.getString(R.string.yes), dialogClickListener)
					.setNegativeButton(activity.getString(R.string.no), dialogClickListener).show();
		}
	}
}
