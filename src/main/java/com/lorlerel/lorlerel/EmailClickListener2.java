/*
 * Asks for confirmation before writing to the company. It reads the address shown in the
 * fragment's email view and puts it in the dialog title after the localized prompt. Send is wired
 * to SendEmailClickListener with that address, and Cancel to EmailCancelListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class EmailClickListener2 implements OnClickListener {
	
	final BusCompanyFragment fragment;
	
	EmailClickListener2(BusCompanyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The address is captured at tap time, so the dialog uses whatever text the view shows at
		// that moment.
		final String sendEmail = fragment.emailText.getText().toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle(fragment.getString(R.string.send_email_to) + " " + sendEmail);
		builder.setPositiveButton(fragment.getString(R.string.send), new SendEmailClickListener(this, sendEmail));
		builder.setNegativeButton(fragment.getString(R.string.cancel), new EmailCancelListener(this));
		builder.show();
	}        
}
