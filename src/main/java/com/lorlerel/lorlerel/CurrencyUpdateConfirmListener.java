/*
 * Confirms a currency update by marking the activity as downloading and starting a new
 * CurrencySyncTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CurrencyUpdateConfirmListener implements DialogInterface.OnClickListener {

    final CurrencyUpdateClickListener owner;

    CurrencyUpdateConfirmListener(CurrencyUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set before the task is created, so it is already true when execute() is
        // called.
        owner.owner.isDownloading = true;
        new CurrencySyncTask(owner.owner).execute();
    }
}
