/*
 * Handles a tap on a row's call button by asking for confirmation first; CallConfirmListener reads
 * the adapter and position back from this object.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class CallClickListener3 implements View.OnClickListener
{
	final MedicalInfoAdapter	adapter;
	final int				position;
	
	CallClickListener3(MedicalInfoAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		// The title shows the contact with every run of non-digits removed, so "03-1234 5678"
		// appears as "0312345678". Only the title is stripped.
		builder.setTitle(String.format(adapter.activity.getString(R.string.call_number), adapter.items.get(position).contact.replaceAll("[^0-9]+", "")));
		builder.setPositiveButton(adapter.activity.getString(R.string.call), new CallConfirmListener(this));
		builder.setNegativeButton(adapter.activity.getString(R.string.cancel), new CancelClickListener2(this));
		builder.show();
	}
}
