/*
 * Cancel handler for a dialog on the shop activity. It closes the dialog and leaves the activity's
 * state untouched.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopCancelListener2 implements DialogInterface.OnClickListener
{
	final DiscoverShopActivity activity;

	ShopCancelListener2(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
