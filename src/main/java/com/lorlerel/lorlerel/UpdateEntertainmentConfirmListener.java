/*
 * Sets the activity's isDownloading flag and then starts an EntertainmentSyncTask, so the flag is
 * raised before the task runs.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UpdateEntertainmentConfirmListener implements DialogInterface.OnClickListener {

    final UpdateEntertainmentClickListener owner;

    UpdateEntertainmentConfirmListener(UpdateEntertainmentClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        owner.owner.isDownloading = true;
        EntertainmentSyncTask task = new EntertainmentSyncTask(owner.owner);
        task.execute();
    }
}
