/*
 * Starts an EntertainmentSyncTask for the DataManageActivity held by the prompting listener,
 * without setting isDownloading as the update path does.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DownloadEntertainmentConfirmListener implements DialogInterface.OnClickListener {

    final DownloadEntertainmentClickListener owner;

    DownloadEntertainmentConfirmListener(DownloadEntertainmentClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        EntertainmentSyncTask task = new EntertainmentSyncTask(owner.owner);
        task.execute();
    }
}
