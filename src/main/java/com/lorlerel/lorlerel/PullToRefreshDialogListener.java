/*
 * Ends the pull-to-refresh spinner when the offline alert from PullToRefreshListener is closed
 * with OK. That alert is not cancelable, so this button is how it closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class PullToRefreshDialogListener implements DialogInterface.OnClickListener
{
	final PullToRefreshListener	pullToRefreshListener;
	
	PullToRefreshDialogListener(PullToRefreshListener pullToRefreshListener)
	{
		this.pullToRefreshListener = pullToRefreshListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		pullToRefreshListener.activity.listView.onRefreshComplete();
	}
}
