/*
 * OK handler for the load-more no-internet notice. Its empty body leaves the alert to close by
 * itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LoadMoreNoticeListener implements android.content.DialogInterface.OnClickListener
{
	final LoadMoreListener4 parent;

	LoadMoreNoticeListener(LoadMoreListener4 parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{

	}
}
