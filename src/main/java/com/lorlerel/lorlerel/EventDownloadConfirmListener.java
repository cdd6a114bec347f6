/*
 * When the user confirms the event download, a new EventSyncTask is started for the
 * data-management activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EventDownloadConfirmListener implements DialogInterface.OnClickListener {

    final EventDownloadClickListener owner;

    EventDownloadConfirmListener(EventDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This download path leaves isDownloading unchanged, unlike the event update confirm.
        new EventSyncTask(owner.owner).execute();
    }
}
