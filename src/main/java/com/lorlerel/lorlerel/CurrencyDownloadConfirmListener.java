/*
 * When the user confirms the currency download, a new CurrencySyncTask is started for the
 * data-management activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CurrencyDownloadConfirmListener implements DialogInterface.OnClickListener {

    final CurrencyDownloadClickListener owner;

    CurrencyDownloadConfirmListener(CurrencyDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the update confirm path, this leaves the activity's isDownloading flag as it is.
        new CurrencySyncTask(owner.owner).execute();
    }
}
