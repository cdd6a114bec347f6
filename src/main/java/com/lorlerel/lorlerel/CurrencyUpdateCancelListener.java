/*
 * Handles the No button of the currency update dialog. The empty body means the dialog closes and
 * no sync runs.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CurrencyUpdateCancelListener implements DialogInterface.OnClickListener {

    final CurrencyUpdateClickListener owner;

    CurrencyUpdateCancelListener(CurrencyUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
