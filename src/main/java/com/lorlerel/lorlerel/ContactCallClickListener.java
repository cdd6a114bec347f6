/*
 * Shows a confirm dialog when the contact number is tapped, titled with the number reduced to
 * digits, with call and cancel buttons handled by their own listeners.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class ContactCallClickListener implements View.OnClickListener {
	final FetchFoodDetailsTask task;

	ContactCallClickListener(FetchFoodDetailsTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(task.activity.context);
		// Every run of non-digits is removed, so "(03) 555-0100" becomes "035550100".
		builder.setTitle(String.format(task.activity.getString(R.string.call_number), task.activity.food.contact.replaceAll("[^0-9]+", "")));
		builder.setPositiveButton(task.activity.getString(R.string.call), new CallConfirmClickListener(this));
		builder.setNegativeButton(task.activity.getString(R.string.cancel), new CancelCallListener(this));
		builder.show();
	}
}
