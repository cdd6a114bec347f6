/*
 * Handler for the No button of the medical download prompt; its empty body means pressing No only
 * closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DownloadMedicalCancelListener implements DialogInterface.OnClickListener {

    final DownloadMedicalClickListener owner;

    DownloadMedicalCancelListener(DownloadMedicalClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
