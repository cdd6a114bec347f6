/*
 * OK button handler for the redeem internet notice. It is empty because the AlertDialog closes
 * itself when the button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RedeemDialogOkListener implements DialogInterface.OnClickListener {
    final RedeemClickListener parent;

    RedeemDialogOkListener(RedeemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
