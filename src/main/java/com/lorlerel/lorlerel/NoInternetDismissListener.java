/*
 * OK-button handler for the no-connection dialog shown by InternetCheckTask; clicking it performs
 * no further action.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoInternetDismissListener implements DialogInterface.OnClickListener {
    final InternetCheckTask owner;

    NoInternetDismissListener(InternetCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
    }
}
