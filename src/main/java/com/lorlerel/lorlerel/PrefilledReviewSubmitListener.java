/*
 * Checks the edited review and, when it passes, closes the dialog and sends the text through
 * ReviewEntertainmentTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PrefilledReviewSubmitListener implements View.OnClickListener {

	final PrefilledReviewListener parent;
	final EditText input;
	final AlertDialog alertDialog;

	PrefilledReviewSubmitListener(PrefilledReviewListener parent,
			EditText input, AlertDialog alertDialog) {
		this.parent = parent;
		this.input = input;
		this.alertDialog = alertDialog;
	}

	public void onClick(View view) {
		// Length counts characters, so the accepted range is 1 to 500; e.g. 501 characters shows
		// the over-limit toast and leaves the dialog open, while a single space passes.
		if (input.getText().toString().length() == 0) {
			Toast.makeText(
					parent.activity.context,
					parent.activity
							.getString(R.string.review_hotspot_dialog_toast_for_zero_word),
					Toast.LENGTH_SHORT).show();
		} else if (input.getText().toString().length() > 500) {
			Toast.makeText(
					parent.activity.context,
					parent.activity
							.getString(R.string.review_hotspot_dialog_toast_for_500_words_above),
					Toast.LENGTH_SHORT).show();
		} else {
			alertDialog.dismiss();
			new ReviewEntertainmentTask(parent.activity).execute(input.getText()
					.toString());
		}
	}
}
