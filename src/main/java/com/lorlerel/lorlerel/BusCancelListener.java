/*
 * Handles the Cancel button of the bus company dialog by cancelling that dialog, which closes it
 * without opening any company.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class BusCancelListener implements DialogInterface.OnClickListener {
    BusCancelListener(BusChoiceClickListener choiceListener) {
        this.choiceListener = choiceListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    final BusChoiceClickListener choiceListener;
}
