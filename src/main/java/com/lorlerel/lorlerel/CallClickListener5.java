/*
 * Shows a confirmation dialog when the contact text is tapped. The title carries the contact
 * number, the Call button goes to CallConfirmClickListener and the Cancel button dismisses the
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class CallClickListener5 implements View.OnClickListener {

    final EntertainmentDetailTask task;

    CallClickListener5(EntertainmentDetailTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(task.activity.context);
        // replaceAll strips every run of non-digits, so a contact of "12-34 56" appears in the
        // title as "123456".
        builder.setTitle(String.format(task.activity.getString(R.string.call_number),
                task.activity.entertainment.contact.replaceAll("[^0-9]+", "")));
        builder.setPositiveButton(task.activity.getString(R.string.call),
                new CallConfirmClickListener(this));
        builder.setNegativeButton(task.activity.getString(R.string.cancel),
                new CallCancelListener2(this));
        builder.show();
    }

}
