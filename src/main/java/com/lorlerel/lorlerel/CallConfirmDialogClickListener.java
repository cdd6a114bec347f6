package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Call" button of the call confirmation on the offline entertainment details (CallButtonClickListener). ACTION_DIAL opens the dialer with
 * the contact number filled in; the user still places the call.
 */
class CallConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final CallButtonClickListener owner;

	CallConfirmDialogClickListener(CallButtonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + owner.owner.activity.entertainment.contact));
		owner.owner.activity.startActivity(intent);
	}
}
