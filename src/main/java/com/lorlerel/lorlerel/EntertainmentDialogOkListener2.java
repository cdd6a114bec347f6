/*
 * OK button handler for the internet notice raised by the entertainment button. The dialog closes
 * on the press, so nothing else happens.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EntertainmentDialogOkListener2 implements DialogInterface.OnClickListener {
    final EntertainmentButtonClickListener parent;

    EntertainmentDialogOkListener2(EntertainmentButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
