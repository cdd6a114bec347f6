/*
 * Handles the review button on the details screen: offline users see an internet notice, users
 * without a stored account id get a login prompt, and logged-in users get an empty single-line
 * text dialog whose submit click is checked by ReviewSubmitListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ReviewButtonListener2 implements View.OnClickListener {

	final DiscoverEntertainmentDetailsActivity activity;

	ReviewButtonListener2(
			DiscoverEntertainmentDetailsActivity discover_entertainment_details_activity) {
		this.activity = discover_entertainment_details_activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isNetworkAvailable()) {
			// An absent UserAccountID defaults to an empty string and is treated as logged out.
			if (activity.preferences.getString("UserAccountID", "").length() == 0) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						activity.context);

				alertDialogBuilder.setTitle(activity
						.getString(R.string.review));
				alertDialogBuilder
						.setMessage(activity
								.getString(R.string.rate_and_review_required_login_message));

				alertDialogBuilder.setPositiveButton(
						activity.getString(R.string.login),
						new ReviewLoginListener2(this));
				alertDialogBuilder.setNegativeButton(
						activity.getString(R.string.cancel),
						new ReviewLoginCancelListener3(this));
				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();
			} else {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						activity.context);

				alertDialogBuilder.setTitle(activity
						.getString(R.string.review));

				alertDialogBuilder.setMessage(activity
						.getString(R.string.review_entertainment_dialog_message));

				// The field starts empty, unlike the prefilled dialog; setSingleLine keeps the
				// input on one line.
				final EditText editText = new EditText(activity.context);

				editText.setSingleLine(true);
				editText.setImeOptions(1073741824);

				alertDialogBuilder.setView(editText);

				// The listener only creates the button; its clicks are rerouted after show().
				alertDialogBuilder.setPositiveButton(
						activity.getString(R.string.review),
						new ReviewConfirmListener(this));

				alertDialogBuilder.setNegativeButton(
						activity.getString(R.string.cancel),
						new ReviewCancelListener3(this));

				final AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();

				// getButton needs the shown dialog; with ReviewSubmitListener on the button, an
				// empty or overlong review keeps the dialog open instead of being dismissed by
				// default.
				Button okButton = alertDialog
						.getButton(AlertDialog.BUTTON_POSITIVE);

				okButton.setOnClickListener(new ReviewSubmitListener(this,
						editText, alertDialog));

			}
		} else {
			// Offline: a single-button notice.
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context)
					.create();

			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok),
					new ReviewInternetNoticeListener2(this));
			alertDialog.show();
		}

	}
}
