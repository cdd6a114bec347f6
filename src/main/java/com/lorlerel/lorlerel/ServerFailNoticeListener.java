/*
 * OK handler for the server-unreachable alert from the connection check. It closes the alert
 * without retrying.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServerFailNoticeListener implements android.content.DialogInterface.OnClickListener
{
	final InternetCheckTask3 parent;

	ServerFailNoticeListener(InternetCheckTask3 parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{

	}
}
