/*
 * When Call is pressed, opens the dialer with the contact of the row that CallClickListener3 was
 * built for, read through that listener's adapter and position.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements DialogInterface.OnClickListener
{
	final CallClickListener3	owner;
	
	CallConfirmListener(CallClickListener3 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Intent.ACTION_DIAL);
		// ACTION_DIAL only fills in the dialer. The raw contact, punctuation included, becomes the
		// tel: number.
		intent.setData(Uri.parse("tel:" + owner.adapter.items.get(owner.position).contact));
		owner.adapter.activity.startActivity(intent);
	}
}
