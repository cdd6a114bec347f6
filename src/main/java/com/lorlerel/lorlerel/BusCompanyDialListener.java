package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with the bus company's number filled in.
 */
class BusCompanyDialListener implements OnClickListener {
	
	final CallClickListener4 parent;
	final String number;
	
	BusCompanyDialListener(CallClickListener4 parent, String number) {
		this.parent = parent;
		this.number = number;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		// ACTION_DIAL only fills in the dialer; the user still places the call.
		Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		parent.fragment.startActivity(dialIntent);
	}
}
