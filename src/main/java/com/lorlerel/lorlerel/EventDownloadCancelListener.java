/*
 * Handles the No button of the event download dialog. The empty body closes the dialog without
 * downloading.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EventDownloadCancelListener implements DialogInterface.OnClickListener {

    final EventDownloadClickListener owner;

    EventDownloadCancelListener(EventDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
