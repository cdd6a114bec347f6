/*
 * OK handler for the no-internet notice raised by the voucher toggle. Its body is empty, so
 * clicking only closes the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeOkListener4 implements android.content.DialogInterface.OnClickListener
{
	final ToggleCheckedListener parent;

	InternetNoticeOkListener4(ToggleCheckedListener parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{

	}
}
