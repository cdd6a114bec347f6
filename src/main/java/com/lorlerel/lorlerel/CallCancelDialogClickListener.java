/*
 * Closes the call confirmation dialog when its negative button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CallCancelDialogClickListener implements DialogInterface.OnClickListener {
    final CallButtonClickListener owner;

    CallCancelDialogClickListener(CallButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling also fires the dialog's cancel listener, if one is set.
        dialog.cancel();
    }
}
