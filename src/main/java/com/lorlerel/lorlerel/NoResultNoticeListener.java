/*
 * OK handler for the no-result alert after a shop load. Clicking only closes the alert, and the
 * emptied list stays.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoResultNoticeListener implements android.content.DialogInterface.OnClickListener
{
	final ShopLoadTask parent;

	NoResultNoticeListener(ShopLoadTask parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{

	}
}
