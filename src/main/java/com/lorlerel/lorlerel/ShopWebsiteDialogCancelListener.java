/*
 * Negative-button handler for the website dialog built by ShopWebsiteClickListener; pressing it
 * cancels and closes that dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopWebsiteDialogCancelListener implements DialogInterface.OnClickListener
{
	
	final ShopWebsiteClickListener parent;
	
	ShopWebsiteDialogCancelListener(ShopWebsiteClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
	}
	
}
