/*
 * Handles the OK button of the alert asking for a destination; onClick does nothing, so the click
 * only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DestinationRequiredDialogListener implements DialogInterface.OnClickListener {

    final TripSearchClickListener parent;

    DestinationRequiredDialogListener(TripSearchClickListener passed) {
        this.parent = passed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
