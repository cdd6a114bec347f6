/*
 * Runs a MedicalSyncTask for the DataManageActivity behind the prompting listener, leaving
 * isDownloading as it was.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DownloadMedicalConfirmListener implements DialogInterface.OnClickListener {

    final DownloadMedicalClickListener owner;

    DownloadMedicalConfirmListener(DownloadMedicalClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        MedicalSyncTask task = new MedicalSyncTask(owner.owner);
        task.execute();
    }
}
