/*
 * Handles the No button of the embassy download dialog. The empty body closes the dialog without
 * fetching anything.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyDownloadCancelListener implements DialogInterface.OnClickListener {

    final EmbassyDownloadClickListener owner;

    EmbassyDownloadCancelListener(EmbassyDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
