/*
 * Button handler for the no-internet notice; onClick does nothing, so OK only dismisses the
 * non-cancelable dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoInternetDialogListener implements DialogInterface.OnClickListener {

    final TripSearchClickListener parent;

    NoInternetDialogListener(TripSearchClickListener passed) {
        this.parent = passed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
