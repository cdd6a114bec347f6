/*
 * Shows a confirmation dialog before calling the entertainment's contact number, handing the
 * choice to separate confirm and cancel listeners that keep a reference back to this listener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class CallButtonClickListener implements View.OnClickListener {
    final EntertainmentDetailsTask owner;

    CallButtonClickListener(EntertainmentDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity.context);

        // The title shows only the digits of contact, e.g. "03-1234 5678" becomes "0312345678".
        builder.setTitle(String.format(owner.activity.getString(R.string.call_number),
                owner.activity.entertainment.contact.replaceAll("[^0-9]+", "")));
        builder.setPositiveButton(owner.activity.getString(R.string.call),
                new CallConfirmDialogClickListener(this));
        builder.setNegativeButton(owner.activity.getString(R.string.cancel),
                new CallCancelDialogClickListener(this));

        builder.show();
    }
}
