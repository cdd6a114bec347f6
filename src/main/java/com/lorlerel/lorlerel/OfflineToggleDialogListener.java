/*
 * OK-button listener for the no-internet notice shown by OfflineToggleListener; the empty onClick
 * leaves closing to the dialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class OfflineToggleDialogListener implements DialogInterface.OnClickListener {
    final OfflineToggleListener owner;

    OfflineToggleDialogListener(OfflineToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
