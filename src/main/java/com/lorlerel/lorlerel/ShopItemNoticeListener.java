/*
 * OK handler for the no-internet notice shown when a shop is tapped. Clicking only closes the
 * alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopItemNoticeListener implements android.content.DialogInterface.OnClickListener
{
	final ShopItemClickListener parent;

	ShopItemNoticeListener(ShopItemClickListener parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{

	}
}
