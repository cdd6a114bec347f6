/*
 * Handles the cancel button of the open-website prompt. It cancels the dialog, and no browser is
 * started.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelDialogListener6 implements DialogInterface.OnClickListener
{
	final WebsiteClickListener5 parent;

	CancelDialogListener6(WebsiteClickListener5 parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
