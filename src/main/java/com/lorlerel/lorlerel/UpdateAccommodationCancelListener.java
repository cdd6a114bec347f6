/*
 * Handler for the No button of the accommodation update prompt; its empty body means pressing No
 * only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UpdateAccommodationCancelListener implements DialogInterface.OnClickListener {

    final UpdateAccommodationClickListener owner;

    UpdateAccommodationCancelListener(UpdateAccommodationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
