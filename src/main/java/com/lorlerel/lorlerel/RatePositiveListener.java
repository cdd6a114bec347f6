/*
 * Positive-button listener given to the builder so the Rate button exists; that button's clicks
 * are rebound after show.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatePositiveListener implements DialogInterface.OnClickListener {
	final RateButtonClickListener parent;
	RatePositiveListener(RateButtonClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
