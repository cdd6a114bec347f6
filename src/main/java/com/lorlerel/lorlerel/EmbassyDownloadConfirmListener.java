/*
 * When the user confirms the embassy download, a new EmbassySyncTask is started for the
 * data-management activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyDownloadConfirmListener implements DialogInterface.OnClickListener {

    final EmbassyDownloadClickListener owner;

    EmbassyDownloadConfirmListener(EmbassyDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the update confirm path, this does not set the activity's isDownloading flag.
        new EmbassySyncTask(owner.owner).execute();
    }
}
