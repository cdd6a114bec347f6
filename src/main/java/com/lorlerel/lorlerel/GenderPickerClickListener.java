/*
 * Opens a single-choice gender list on the registration screen, pre-checking the entry that
 * matches the gender field's current text.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;

class GenderPickerClickListener implements View.OnClickListener {
    GenderPickerClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Stays -1, meaning nothing is checked, when the field is empty or its text is not one of
        // genderNames.
        int selectedGender = -1;
        if(activity.genderView.getText().toString().length() > 0)
            selectedGender = Arrays.asList(activity.genderNames).indexOf(activity.genderView.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle(activity.getString(R.string.gender));
        // A tap sets the field and closes the list.
        builder.setSingleChoiceItems(activity.genderNames, selectedGender, new GenderSelectedListener(this));
        builder.setNeutralButton(activity.getString(R.string.cancel), new GenderCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    final RegistrationActivity activity;
}
