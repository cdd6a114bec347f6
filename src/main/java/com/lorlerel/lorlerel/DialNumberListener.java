/*
 * Positive-button handler of the call confirmation: it opens the dialer for the same row that
 * CallClickListener showed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialNumberListener implements DialogInterface.OnClickListener {
	
	final CallClickListener clickListener;

	DialNumberListener(CallClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Opens the dialer with the number filled in
		Intent intent = new Intent(Intent.ACTION_DIAL);
		// The unstripped contact text is used here, not the digits-only form in the dialog title.
		intent.setData(Uri.parse("tel:" + ((AssistHotline) clickListener.adapter.items.get(clickListener.position)).contact));
		clickListener.adapter.activity.startActivity(intent);
	}
}
