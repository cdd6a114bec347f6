/*
 * Send button of the email confirmation. It opens an ACTION_SENDTO intent whose URI is "mailto:"
 * followed by the captured address, started from the company fragment.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

class SendEmailClickListener implements OnClickListener {
	
	final EmailClickListener2 parent;
	final String email;
	
	SendEmailClickListener(EmailClickListener2 parent, String email) {
		this.parent = parent;
		this.email = email;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		parent.fragment.startActivity(emailIntent);
	}
}
