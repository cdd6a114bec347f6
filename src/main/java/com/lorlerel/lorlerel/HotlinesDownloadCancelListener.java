/*
 * Handles the No button of the assistance hotlines download dialog. The empty body closes the
 * dialog without downloading.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotlinesDownloadCancelListener implements DialogInterface.OnClickListener {

    final HotlinesDownloadClickListener owner;

    HotlinesDownloadCancelListener(HotlinesDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
