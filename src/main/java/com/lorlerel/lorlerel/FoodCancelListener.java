/*
 * Negative-button handler for the food no-data dialog; it does nothing, and AlertDialog closes
 * itself after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodCancelListener implements android.content.DialogInterface.OnClickListener {

	final FoodClickListener clickListener;
	
	FoodCancelListener(FoodClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}
	
}
