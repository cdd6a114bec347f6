/*
 * OK-button listener for the no-internet notice shown by OnlineToggleListener; the empty onClick
 * relies on the dialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class OnlineToggleDialogListener implements DialogInterface.OnClickListener {
    final OnlineToggleListener owner;

    OnlineToggleDialogListener(OnlineToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
