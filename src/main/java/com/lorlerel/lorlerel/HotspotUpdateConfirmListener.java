/*
 * Confirms a hotspot update by marking the activity as downloading and then starting a new
 * HotspotSyncTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotspotUpdateConfirmListener implements DialogInterface.OnClickListener {

    final HotspotUpdateClickListener owner;

    HotspotUpdateConfirmListener(HotspotUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set before the task starts, so it is already true when execute() runs.
        owner.activity.isDownloading = true;
        new HotspotSyncTask(owner.activity).execute();
    }
}
