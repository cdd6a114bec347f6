/*
 * OK handler for the search button's no-internet notice. Clicking only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class SearchButtonNoticeListener implements android.content.DialogInterface.OnClickListener
{
	final SearchButtonListener parent;

	SearchButtonNoticeListener(SearchButtonListener parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{

	}
}
