/*
 * Click handler for the OK button of the currency sync failure alert; pressing it just closes the
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CurrencyErrorListener implements DialogInterface.OnClickListener {
    final CurrencySyncTask task;

    CurrencyErrorListener(CurrencySyncTask currencysynctask) {
        this.task = currencysynctask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
