/*
 * Shows a confirmation dialog when the phone text is tapped. The title carries the contact number
 * reduced to digits. Its call and cancel buttons are each handled by a separate dialog listener
 * that gets this listener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class CallClickListener6 implements View.OnClickListener {

	final LoadFoodDetailsTask detailsTask;
	
	CallClickListener6(LoadFoodDetailsTask task) {
		this.detailsTask = task;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(detailsTask.activity.context);
		// Removes every run of non-digit characters, so "(03) 123-4567" becomes "0312345 67"
		// without the space, that is "031234567".
		String phoneNumber = detailsTask.activity.food.contact.replaceAll("[^0-9]+", "");
		alert.setTitle(String.format(detailsTask.activity.getString(R.string.call_number), phoneNumber));
    	alert.setPositiveButton(detailsTask.activity.getString(R.string.call), new CallConfirmClickListener(this));
    	alert.setNegativeButton(detailsTask.activity.getString(R.string.cancel), new CancelCallClickListener(this));
    	alert.show();
	}
	
}
