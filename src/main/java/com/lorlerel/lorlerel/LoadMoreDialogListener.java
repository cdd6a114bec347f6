/*
 * Button handler for the offline alert that LoadMoreListener2 shows when a next-page load finds no
 * network; it keeps a reference to that listener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LoadMoreDialogListener implements DialogInterface.OnClickListener
{
	final LoadMoreListener2	loadMoreListener;
	
	LoadMoreDialogListener(LoadMoreListener2 loadMoreListener)
	{
		this.loadMoreListener = loadMoreListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
