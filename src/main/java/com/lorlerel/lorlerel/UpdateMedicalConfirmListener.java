/*
 * Sets the activity's isDownloading flag and then starts a MedicalSyncTask, so the flag is true
 * before the task runs.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UpdateMedicalConfirmListener implements DialogInterface.OnClickListener {

    final UpdateMedicalClickListener owner;

    UpdateMedicalConfirmListener(UpdateMedicalClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        owner.owner.isDownloading = true;
        MedicalSyncTask task = new MedicalSyncTask(owner.owner);
        task.execute();
    }
}
