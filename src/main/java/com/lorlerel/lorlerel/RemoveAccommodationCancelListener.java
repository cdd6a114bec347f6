/*
 * Handler for the No button of the accommodation removal prompt; the empty body means pressing No
 * only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RemoveAccommodationCancelListener implements DialogInterface.OnClickListener {

    final RemoveAccommodationClickListener owner;

    RemoveAccommodationCancelListener(RemoveAccommodationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
