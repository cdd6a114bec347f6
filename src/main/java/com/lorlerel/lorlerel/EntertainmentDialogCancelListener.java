/*
 * Cancel button handler for the card's no-entertainment-data dialog. It is empty because the
 * AlertDialog closes itself after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EntertainmentDialogCancelListener implements DialogInterface.OnClickListener {
    final EntertainmentCardClickListener parent;

    EntertainmentDialogCancelListener(EntertainmentCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
