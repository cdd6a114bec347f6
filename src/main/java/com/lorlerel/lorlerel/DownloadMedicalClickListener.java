package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Handles a tap on the medical download button by asking the user to confirm first. Yes goes to
 * DownloadMedicalConfirmListener, which starts the sync task. No goes to a handler with an empty
 * body.
 */
class DownloadMedicalClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    DownloadMedicalClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        // The dialog appears only when the activity reports a connection; without one the tap has
        // no effect.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    owner.context);

            alertDialogBuilder.setTitle(owner.getString(R.string.download_medical_data));
            // The confirm handler reaches the activity through this listener as owner.owner.
            alertDialogBuilder
                    .setMessage(owner.getString(R.string.download_warming))
                    .setPositiveButton(owner.getString(R.string.yes), new DownloadMedicalConfirmListener(this))
                    .setNegativeButton(owner.getString(R.string.no), new DownloadMedicalCancelListener(this));

            // show it
            alertDialogBuilder.show();
        }
    }
}
