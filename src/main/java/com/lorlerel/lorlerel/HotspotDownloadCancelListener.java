/*
 * Handles the No button of the hotspot download dialog. The empty body closes the dialog without
 * downloading.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotspotDownloadCancelListener implements DialogInterface.OnClickListener {

    final HotspotDownloadClickListener owner;

    HotspotDownloadCancelListener(HotspotDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
