/*
 * On a tap on the contact number, asks for confirmation in a dialog titled with the number. The
 * dialog's call button is handled by CallConfirmClickListener, and its other button cancels.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

// PhoneCallClickListener to make a phone call
class PhoneCallClickListener implements View.OnClickListener {
	final AccommodationDetailTask parentTask;
	
	PhoneCallClickListener(AccommodationDetailTask parentTask) {
		this.parentTask = parentTask;
	}
	
	@Override
	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(parentTask.activity.context);
        // Every run of non-digit characters is removed for the title, so '(03) 555-0100' shows as
        // '035550100'.
        builder.setTitle(String.format(parentTask.activity.getString(R.string.call_number), parentTask.activity.accommodation.contact.replaceAll("[^0-9]+", "")));

        builder.setPositiveButton(parentTask.activity.getString(R.string.call), new CallConfirmClickListener(this));
        builder.setNegativeButton(parentTask.activity.getString(R.string.cancel), new PhoneCallCancelListener(this));

        builder.show();
	}
}
