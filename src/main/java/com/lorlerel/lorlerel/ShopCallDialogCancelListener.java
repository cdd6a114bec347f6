/*
 * Negative-button handler for the call confirmation dialog built by ShopCallNumberClickListener;
 * pressing it cancels and closes that dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopCallDialogCancelListener implements DialogInterface.OnClickListener
{
	final ShopCallNumberClickListener parent;
	
	ShopCallDialogCancelListener(ShopCallNumberClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
	}
}
