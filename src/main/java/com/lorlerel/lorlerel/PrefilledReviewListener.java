/*
 * Opens a review dialog prefilled with the user's current review text when online, or an internet
 * notice when offline; checking and sending the text is handed to PrefilledReviewSubmitListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * DiscoverEntertainmentDetailsActivity.java - Review Button Method
 */
class PrefilledReviewListener implements View.OnClickListener {

	final DiscoverEntertainmentDetailsActivity activity;

	PrefilledReviewListener(
			DiscoverEntertainmentDetailsActivity discover_entertainment_details_activity) {
		this.activity = discover_entertainment_details_activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isNetworkAvailable()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);

			builder.setTitle(activity.getString(R.string.review));
			builder.setMessage(activity
					.getString(R.string.review_entertainment_dialog_message));

			final EditText editText = new EditText(activity.context);

			editText.setSingleLine(true);
			// Seeds the field from userReviewText so the user edits the existing review rather
			// than starting empty.
			editText.setText(activity.userReviewText.getText());

			builder.setView(editText);

			// This listener only makes the button appear; its click is rerouted below.
			builder.setPositiveButton(activity.getString(R.string.review),
					new PrefilledReviewConfirmListener(this));

			builder.setNegativeButton(activity.getString(R.string.cancel),
					new PrefilledReviewCancelListener(this));

			final AlertDialog dialog = builder.create();

			dialog.show();

			// getButton returns the button only after show(); replacing its click handler keeps
			// the dialog open when the input is rejected, where the default handler would dismiss
			// it.
			Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

			okButton.setOnClickListener(new PrefilledReviewSubmitListener(this,
					editText, dialog));

		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context)
					.create();

			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok),
					new PrefilledInternetNoticeListener(this));
			alertDialog.show();
		}

	}
}
