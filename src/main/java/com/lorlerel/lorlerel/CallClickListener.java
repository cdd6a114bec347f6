/*
 * Asks the user to confirm a call to one hotline row before dialing; the adapter and row position
 * are kept so the dialog's buttons can look up the same row again when pressed.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class CallClickListener implements View.OnClickListener {
	
	final InformationListAdapter adapter;
	final int position;

	CallClickListener(InformationListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		// The title shows only the digits of the contact, e.g. "(03) 555-12" becomes "0355512".
		builder.setTitle(String.format(adapter.activity.getString(R.string.call_number), ((AssistHotline) adapter.items.get(position)).contact.replaceAll("[^0-9]+", "")));
		builder.setPositiveButton(adapter.activity.getString(R.string.call), 
				new DialNumberListener(this)
		);
		builder.setNegativeButton(adapter.activity.getString(R.string.cancel), new CancelCallListener(this));
		builder.show();
	}
}
