/*
 * Handles OK on the food no-network notice; it does nothing, and the dialog dismisses itself after
 * the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodOkListener implements android.content.DialogInterface.OnClickListener {

	final FoodClickListener clickListener;
	
	FoodOkListener(FoodClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}
}
