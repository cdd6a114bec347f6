/*
 * Negative-button handler for a website confirmation dialog; pressing it cancels and closes that
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class WebsiteDialogCancelListener implements DialogInterface.OnClickListener
{
	
	final WebsiteClickListener parent;
	
	WebsiteDialogCancelListener(WebsiteClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
	}
	
}
