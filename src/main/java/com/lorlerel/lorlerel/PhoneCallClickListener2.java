/*
 * Handles a tap on the contact number by asking for confirmation before calling. The Call button
 * goes to CallConfirmClickListener and Cancel goes to CallCancelClickListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class PhoneCallClickListener2 implements View.OnClickListener {

    final AccommodationDetailsLoadTask detailsTask;

    PhoneCallClickListener2(AccommodationDetailsLoadTask detailsTask) {

        this.detailsTask = detailsTask;

    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(detailsTask.activity.context);

        // The title shows the number with every run of non-digits removed, so '+60 12-345'
        // displays as 6012345.
        dialogBuilder.setTitle(String.format(detailsTask.activity.getString(R.string.call_number), detailsTask.activity.accommodation.contact.replaceAll("[^0-9]+", "")));
        dialogBuilder.setPositiveButton(detailsTask.activity.getString(R.string.call), new CallConfirmClickListener(this));
        dialogBuilder.setNegativeButton(detailsTask.activity.getString(R.string.cancel), new CallCancelClickListener(this));
        dialogBuilder.show();

    }

}
