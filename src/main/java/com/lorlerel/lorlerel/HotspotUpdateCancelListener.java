/*
 * Handles the No button of the hotspot update dialog. The empty body means no sync is started.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotspotUpdateCancelListener implements DialogInterface.OnClickListener {

    final HotspotUpdateClickListener owner;

    HotspotUpdateCancelListener(HotspotUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
