/*
 * Closes the country picker through its Cancel button by cancelling the dialog, leaving the
 * country field unchanged.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CountryCancelListener implements DialogInterface.OnClickListener {
    CountryCancelListener(CountryPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    final CountryPickerClickListener pickerListener;
}
