/*
 * OK-button handler for the server-unreachable dialog shown by InternetCheckTask; its click does
 * nothing further.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServerFailDismissListener implements DialogInterface.OnClickListener {
    final InternetCheckTask owner;

    ServerFailDismissListener(InternetCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
    }
}
