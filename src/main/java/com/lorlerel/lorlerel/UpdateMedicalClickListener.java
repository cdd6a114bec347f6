package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Handles a tap on the medical update button by showing a confirmation with the update warning
 * text. Yes goes to UpdateMedicalConfirmListener, which flags the download and starts the sync
 * task. No goes to an empty handler.
 */
class UpdateMedicalClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    UpdateMedicalClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        // When the activity reports no connection, no dialog is built and the tap is ignored.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    owner.context);

            alertDialogBuilder.setTitle(owner.getString(R.string.update_medical_data));
            alertDialogBuilder
                    .setMessage(owner.getString(R.string.update_warming))
                    .setPositiveButton(owner.getString(R.string.yes), new UpdateMedicalConfirmListener(this))
                    .setNegativeButton(owner.getString(R.string.no), new UpdateMedicalCancelListener(this));

            alertDialogBuilder.show();
        }
    }
}
