/*
 * Handler for the No button of the accommodation download prompt; its click body is empty, so
 * pressing No only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DownloadAccommodationCancelListener implements DialogInterface.OnClickListener {

    final DownloadAccommodationClickListener owner;

    DownloadAccommodationCancelListener(DownloadAccommodationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
