/*
 * Copies the tapped country name into the registration screen's country field, then closes the
 * picker; which indexes countryNames directly.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CountrySelectedListener2 implements DialogInterface.OnClickListener {
    CountrySelectedListener2(CountryPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        pickerListener.activity.countryView.setText(pickerListener.activity.countryNames[which]);
        dialog.cancel();
    }
    final CountryPickerClickListener pickerListener;
}
