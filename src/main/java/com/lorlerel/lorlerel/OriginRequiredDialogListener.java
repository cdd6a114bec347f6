/*
 * Button handler for the alert asking for an origin; its empty onClick means the click only closes
 * the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class OriginRequiredDialogListener implements DialogInterface.OnClickListener {

    final TripSearchClickListener parent;

    OriginRequiredDialogListener(TripSearchClickListener passed) {
        this.parent = passed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
