/*
 * When the user confirms the hotlines download, a new AssistSyncTask is started for the
 * data-management activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotlinesDownloadConfirmListener implements DialogInterface.OnClickListener {

    final HotlinesDownloadClickListener owner;

    HotlinesDownloadConfirmListener(HotlinesDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the update path, this does not set isDownloading.
        new AssistSyncTask(owner.owner).execute();
    }
}
