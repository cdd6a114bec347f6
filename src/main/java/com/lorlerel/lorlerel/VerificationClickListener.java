/*
 * Confirm-button handler for a verification-code dialog. A four-character code starts a
 * VerificationTask for dialogHelper's activity and dismisses the dialog; any other length keeps
 * the dialog open and shows a toast.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class VerificationClickListener implements View.OnClickListener {
    final ContactVerificationTask dialogHelper;
    final EditText codeInput;
    final AlertDialog dialog;

	VerificationClickListener(ContactVerificationTask dialogHelper, EditText codeInput, AlertDialog dialog) {
		this.dialogHelper = dialogHelper;
		this.codeInput = codeInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String code = codeInput.getText().toString();
		// Only the length is checked, so "ab12" passes just as "1234" does.
		if (code.length() == 4) {
			new VerificationTask(dialogHelper.activity).execute(new String[]{code});
			dialog.dismiss();
		} else {
			Toast.makeText(dialogHelper.activity.context, "Please enter valid verification code.", Toast.LENGTH_SHORT).show();
		}
	}
}
