/*
 * Handles the rate button on the details screen: offline users get an internet notice, users
 * without a stored account id get a login prompt, and logged-in users get a rating-bar dialog
 * whose submit click goes to RateSubmitListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

class RateButtonListener implements View.OnClickListener {

	final DiscoverEntertainmentDetailsActivity activity;

	RateButtonListener(
			DiscoverEntertainmentDetailsActivity discover_entertainment_details_activity) {
		this.activity = discover_entertainment_details_activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.isNetworkAvailable()) {
			// A missing UserAccountID reads as an empty string, which counts as not logged in.
			if (activity.preferences.getString("UserAccountID", "").length() == 0) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						activity.context);

				alertDialogBuilder.setTitle(activity.getString(R.string.rate));
				alertDialogBuilder
						.setMessage(activity
								.getString(R.string.rate_and_review_required_login_message));

				alertDialogBuilder.setPositiveButton(
						activity.getString(R.string.login),
						new RateLoginListener(this));
				alertDialogBuilder.setNegativeButton(
						activity.getString(R.string.cancel),
						new RateCancelListener(this));
				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();
			} else {
				LayoutInflater li = LayoutInflater.from(activity.context);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						activity.context);

				alertDialogBuilder.setTitle(activity
						.getString(R.string.rating_entertainment_dialog_message));

				// Non-cancelable, so back presses and outside touches cannot close it; only the
				// buttons can.
				alertDialogBuilder.setCancelable(false);

				View view = li.inflate(R.layout.dialog_ratingbar, null, false);

				final RatingBar ratingBar = (RatingBar) view
						.findViewById(R.id.ratingBar);

				alertDialogBuilder.setView(view);

				// This listener just creates the button; its click handling is replaced after
				// show().
				alertDialogBuilder.setPositiveButton(
						activity.getString(R.string.rate),
						new RateConfirmListener(this));

				alertDialogBuilder.setNegativeButton(
						activity.getString(R.string.cancel),
						new RateDialogCancelListener(this));

				final AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();

				// getButton returns the button only once the dialog is shown; RateSubmitListener
				// then decides when the dialog closes, so a zero rating keeps it open.
				Button okButton = alertDialog
						.getButton(AlertDialog.BUTTON_POSITIVE);
				
				okButton.setOnClickListener(new RateSubmitListener(this,
						ratingBar, alertDialog));

			}
		} else {
			// Offline: a plain notice with a single OK button.
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context)
					.create();

			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok),
					new RateInternetNoticeListener(this));
			alertDialog.show();
		}
	}
}
