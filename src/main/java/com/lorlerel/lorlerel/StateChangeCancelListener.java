/*
 * Negative-button handler for the state change prompt; it cancels the dialog and leaves the
 * selected state unchanged.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class StateChangeCancelListener implements DialogInterface.OnClickListener {
    final ReverseGeocodeTask task;

    StateChangeCancelListener(ReverseGeocodeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        dialog.cancel();
    }
}
