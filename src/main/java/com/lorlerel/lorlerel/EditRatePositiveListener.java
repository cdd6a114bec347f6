/*
 * Positive-button listener given to the builder so a Rate button exists; that button's clicks are
 * rebound after show.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditRatePositiveListener implements DialogInterface.OnClickListener {
	final EditRateClickListener parent;
	EditRatePositiveListener(EditRateClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
