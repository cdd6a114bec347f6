/*
 * Asks for confirmation before calling the company's contact number. A device whose phone type is
 * NONE gets no response to the tap. Other devices get a dialog whose title shows the number with
 * its non-digits removed, a Call button handled by BusCompanyDialListener, and a Cancel button.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;

class CallClickListener4 implements OnClickListener {
	
	final BusCompanyFragment fragment;
	
	CallClickListener4(BusCompanyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TelephonyManager telephonyManager = (TelephonyManager) fragment.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			return;
		}
		else { 
			final String number = fragment.contactText.getText().toString();
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			// For example, "(01) 234-567" appears in the title as "01234567", while the dial
			// listener still receives the text exactly as shown.
			builder.setTitle(String.format(fragment.getString(R.string.call_number), number.replaceAll("[^0-9]+", "")));
			builder.setPositiveButton(fragment.getString(R.string.call), new BusCompanyDialListener(this, number));
			builder.setNegativeButton(fragment.getString(R.string.cancel), new CallCancelListener(this));
			builder.show();
		}
	}
}
