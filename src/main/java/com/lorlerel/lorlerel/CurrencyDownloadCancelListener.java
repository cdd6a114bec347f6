/*
 * Handles the No button of the currency download dialog. The body is empty, so pressing it just
 * closes the dialog and nothing is downloaded.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CurrencyDownloadCancelListener implements DialogInterface.OnClickListener {

    final CurrencyDownloadClickListener owner;

    CurrencyDownloadCancelListener(CurrencyDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
