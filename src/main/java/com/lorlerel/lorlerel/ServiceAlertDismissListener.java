/*
 * OK handler for the location-unavailable alert. It is empty because an AlertDialog button already
 * closes its dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServiceAlertDismissListener implements DialogInterface.OnClickListener{

	final LocationToggleClickListener toggle;

	ServiceAlertDismissListener (LocationToggleClickListener toggle) {
		this.toggle=toggle;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
