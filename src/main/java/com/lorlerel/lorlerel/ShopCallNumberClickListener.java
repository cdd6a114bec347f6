/*
 * Handles taps on the phone number of the shop details screen. ShopDetailsLoadTask registers it
 * only when the device reports a phone type and the shop has a contact. The dialog's call button
 * runs ShopCallNumberConfirmListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class ShopCallNumberClickListener implements View.OnClickListener
{
	final ShopDetailsLoadTask parent;
	
	ShopCallNumberClickListener(ShopDetailsLoadTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v) 
	{
		AlertDialog.Builder confirmCall = new AlertDialog.Builder(parent.activity.context);
		// Only digits are kept in the title, so "03-1234 5678" is shown as "0312345678".
		confirmCall.setTitle(String.format(parent.activity.getString(R.string.call_number), parent.activity.shopInfo.contact.replaceAll("[^0-9]+", "")));
		confirmCall.setPositiveButton(parent.activity.getString(R.string.call), new ShopCallNumberConfirmListener(this));
		confirmCall.setNegativeButton(parent.activity.getString(R.string.cancel), new ShopCallDialogCancelListener(this));
		confirmCall.show();
	}

}
