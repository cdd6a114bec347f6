/*
 * Checks the contact number typed into a dialog and, if it is non-empty, stores it on the activity
 * and starts its verification in the background.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ContactNumberClickListener implements View.OnClickListener {
    final VerifyContactTask owner;
    final EditText contactInput;
    final AlertDialog dialog;

    ContactNumberClickListener(VerifyContactTask owner, EditText contactInput, AlertDialog dialog) {
        this.owner = owner;
        this.contactInput = contactInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked, and the dialog stays open on empty input so the user can try
        // again.
        if (contactInput.getText().length() == 0) {
            Toast.makeText(owner.activity.context, "Please enter valid conctact number.", Toast.LENGTH_SHORT).show();
        } else {
            // The stored value is the same string passed to the verification task just below.
            owner.activity.contactNumber = contactInput.getText().toString();
            new ContactVerificationTask(owner.activity).execute(new String[]{owner.activity.contactNumber});
            dialog.dismiss();
        }
    }
}
