/*
 * Negative-button handler for the shop no-data dialog; it does nothing, and AlertDialog closes
 * itself after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopCancelListener implements android.content.DialogInterface.OnClickListener {

	final ShopClickListener clickListener;
	
	ShopCancelListener(ShopClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
