/*
 * Sets the activity's isDownloading flag and then starts an AccommodationSyncTask, so the flag is
 * already true when the task begins.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UpdateAccommodationConfirmListener implements DialogInterface.OnClickListener {

    final UpdateAccommodationClickListener owner;

    UpdateAccommodationConfirmListener(UpdateAccommodationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        owner.owner.isDownloading = true;
        AccommodationSyncTask task = new AccommodationSyncTask(owner.owner);
        task.execute();
    }
}
