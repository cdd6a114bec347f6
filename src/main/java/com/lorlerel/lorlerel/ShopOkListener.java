/*
 * Handles OK on the shop no-network notice; it does nothing, and the dialog dismisses itself after
 * the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopOkListener implements android.content.DialogInterface.OnClickListener {

	final ShopClickListener clickListener;
	
	ShopOkListener(ShopClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
