/*
 * Asks for confirmation before calling the shop's contact number. Tapping the view opens a dialog
 * whose call button runs CallNumberConfirmListener and whose cancel button runs
 * CallDialogCancelListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class CallNumberClickListener implements View.OnClickListener
{
	final ShopDetailTask parent;
	
	CallNumberClickListener(ShopDetailTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v) 
	{
		AlertDialog.Builder confirmCall = new AlertDialog.Builder(parent.activity.context);
		// Runs of non-digits are removed before the number is formatted into the title, so "+60
		// 3-1234 5678" appears as "60312345678".
		confirmCall.setTitle(String.format(parent.activity.getString(R.string.call_number), parent.activity.shopInfo.contact.replaceAll("[^0-9]+", "")));
		confirmCall.setPositiveButton(parent.activity.getString(R.string.call), new CallNumberConfirmListener(this));
		confirmCall.setNegativeButton(parent.activity.getString(R.string.cancel), new CallDialogCancelListener(this));
		confirmCall.show();
	}

}
