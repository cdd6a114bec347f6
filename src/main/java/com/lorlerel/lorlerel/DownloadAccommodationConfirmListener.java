/*
 * Starts an AccommodationSyncTask for the DataManageActivity held by the prompting listener.
 * Unlike the update path, it leaves isDownloading unchanged.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DownloadAccommodationConfirmListener implements DialogInterface.OnClickListener {

    final DownloadAccommodationClickListener owner;

    DownloadAccommodationConfirmListener(DownloadAccommodationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        AccommodationSyncTask task = new AccommodationSyncTask(owner.owner);
        task.execute();
    }
}
