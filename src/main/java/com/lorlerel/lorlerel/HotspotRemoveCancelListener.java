/*
 * Handles the No button of the hotspot removal dialog. The empty body keeps the stored hotspots.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotspotRemoveCancelListener implements DialogInterface.OnClickListener {

    final HotspotRemoveClickListener owner;

    HotspotRemoveCancelListener(HotspotRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
