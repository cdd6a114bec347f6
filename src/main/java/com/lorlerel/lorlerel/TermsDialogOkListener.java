/*
 * Closes the terms dialog on OK by cancelling the AlertDialog passed in at construction. That
 * dialog is the same one that reports the click, so the field and the parameter refer to one
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;

class TermsDialogOkListener implements DialogInterface.OnClickListener {
    final TermsClickListener parent;
    final AlertDialog dialog;

    TermsDialogOkListener(TermsClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.cancel();
    }
}
