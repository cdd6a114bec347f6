/*
 * Handles the No button of the currency removal dialog. The empty body means the dialog just
 * closes and the stored rates stay.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CurrencyRemoveCancelListener implements DialogInterface.OnClickListener {

    final CurrencyRemoveClickListener owner;

    CurrencyRemoveCancelListener(CurrencyRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
