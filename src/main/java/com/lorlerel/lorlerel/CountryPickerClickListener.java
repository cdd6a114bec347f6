/*
 * Opens a single-choice country list on the registration screen, pre-checking the entry that
 * matches the country field's current text.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;

class CountryPickerClickListener implements View.OnClickListener {
    CountryPickerClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // -1 means no item is checked; it stays -1 for an empty field or for text not found in
        // countryNames.
        int selectedCountry = -1;
        if(activity.countryView.getText().toString().length() > 0)
            selectedCountry = Arrays.asList(activity.countryNames).indexOf(activity.countryView.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle(activity.getString(R.string.country));
        // Tapping an item sets the field and closes the dialog.
        builder.setSingleChoiceItems(activity.countryNames, selectedCountry, new CountrySelectedListener2(this));
        builder.setNeutralButton(activity.getString(R.string.cancel), new CountryCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    final RegistrationActivity activity;
}
