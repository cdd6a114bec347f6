/*
 * Button handler for the alert shown when both origin and destination are empty; clicking only
 * closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class OriginMissingDialogListener implements DialogInterface.OnClickListener {

    final TripSearchClickListener parent;

    OriginMissingDialogListener(TripSearchClickListener passed) {
        this.parent = passed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
