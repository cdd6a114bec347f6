package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Call" button of the call confirmation on the offline shop details (ShopCallNumberClickListener). ACTION_DIAL opens the dialer with
 * the contact number filled in; the user still places the call.
 */
class ShopCallNumberConfirmListener implements DialogInterface.OnClickListener {
	final ShopCallNumberClickListener owner;

	ShopCallNumberConfirmListener(ShopCallNumberClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + owner.parent.activity.shopInfo.contact));
		owner.parent.activity.startActivity(intent);
	}
}
