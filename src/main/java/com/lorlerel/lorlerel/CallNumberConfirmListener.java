package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Call" button of the call confirmation on the online shop details (CallNumberClickListener). ACTION_DIAL opens the dialer with
 * the contact number filled in; the user still places the call.
 */
class CallNumberConfirmListener implements DialogInterface.OnClickListener {
	final CallNumberClickListener owner;

	CallNumberConfirmListener(CallNumberClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + owner.parent.activity.shopInfo.contact));
		owner.parent.activity.startActivity(intent);
	}
}
