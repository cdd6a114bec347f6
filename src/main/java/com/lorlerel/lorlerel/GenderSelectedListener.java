/*
 * Copies the tapped gender name into the registration screen's gender field, then closes the
 * picker; which indexes genderNames directly.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class GenderSelectedListener implements DialogInterface.OnClickListener {
    GenderSelectedListener(GenderPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        pickerListener.activity.genderView.setText(pickerListener.activity.genderNames[which]);
        dialog.cancel();
    }
    final GenderPickerClickListener pickerListener;
}
