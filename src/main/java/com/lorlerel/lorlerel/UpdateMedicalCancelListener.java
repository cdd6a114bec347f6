/*
 * Handler for the No button of the medical update prompt; its empty body means pressing No only
 * closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UpdateMedicalCancelListener implements DialogInterface.OnClickListener {

    final UpdateMedicalClickListener owner;

    UpdateMedicalCancelListener(UpdateMedicalClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
