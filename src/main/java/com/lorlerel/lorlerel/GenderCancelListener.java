/*
 * Closes the gender picker through its Cancel button by cancelling the dialog, leaving the gender
 * field unchanged.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class GenderCancelListener implements DialogInterface.OnClickListener {
    GenderCancelListener(GenderPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    final GenderPickerClickListener pickerListener;
}
