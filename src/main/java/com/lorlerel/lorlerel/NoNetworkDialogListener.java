/*
 * OK-button listener for the no-network alert shown by CheckConnectionTask; onClick is empty, so
 * pressing OK only closes the alert through AlertDialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoNetworkDialogListener implements DialogInterface.OnClickListener {
    final CheckConnectionTask owner;

    NoNetworkDialogListener(CheckConnectionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
