/*
 * A No-button handler owned by a RemoveMedicalClickListener. Its body is empty, so the dialog
 * closes and the medical data is left untouched.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class MedicalSyncCancelListener implements DialogInterface.OnClickListener {

    final RemoveMedicalClickListener panel;

    MedicalSyncCancelListener(RemoveMedicalClickListener panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
