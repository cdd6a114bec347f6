/*
 * OK handler for the search-key no-internet notice. Clicking only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class SearchKeyNoticeListener implements android.content.DialogInterface.OnClickListener
{
	final SearchKeyListener3 parent;

	SearchKeyNoticeListener(SearchKeyListener3 parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{

	}
}
