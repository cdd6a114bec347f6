/*
 * Asks the user to confirm removal of the medical data, with no connection check first. Yes is
 * handled by MedicalSyncResetListener and No by MedicalSyncCancelListener, both given this
 * listener so they can reach the activity.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class RemoveMedicalClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    RemoveMedicalClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                owner.context);

        alertDialogBuilder.setTitle(owner.getString(R.string.remove_medical_data));
        alertDialogBuilder
                .setMessage(owner.getString(R.string.are_you_sure))
                .setPositiveButton(owner.getString(R.string.yes), new MedicalSyncResetListener(this))
                .setNegativeButton(owner.getString(R.string.no), new MedicalSyncCancelListener(this));

        alertDialogBuilder.show();
    }
}
