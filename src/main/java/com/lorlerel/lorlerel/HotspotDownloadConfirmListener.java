/*
 * When the user confirms the hotspot download, a new HotspotSyncTask is started for the
 * data-management activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotspotDownloadConfirmListener implements DialogInterface.OnClickListener {

    final HotspotDownloadClickListener owner;

    HotspotDownloadConfirmListener(HotspotDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This download path leaves isDownloading as it is, unlike the hotspot update confirm.
        new HotspotSyncTask(owner.owner).execute();
    }
}
