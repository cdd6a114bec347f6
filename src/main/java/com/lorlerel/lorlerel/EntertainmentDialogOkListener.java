/*
 * OK button handler for the entertainment card's internet notice. Its body is empty because the
 * button press already dismisses the AlertDialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EntertainmentDialogOkListener implements DialogInterface.OnClickListener {
    final EntertainmentCardClickListener parent;

    EntertainmentDialogOkListener(EntertainmentCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
