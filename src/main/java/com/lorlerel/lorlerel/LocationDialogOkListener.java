/*
 * OK button handler for the bus map's non-cancelable internet notice. The press itself dismisses
 * the dialog, so the body is empty.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LocationDialogOkListener implements DialogInterface.OnClickListener {
    final LocationSearchClickListener parent;

    LocationDialogOkListener(LocationSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
