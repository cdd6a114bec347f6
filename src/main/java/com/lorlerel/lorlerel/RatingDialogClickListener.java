/*
 * Opens a rating-bar dialog seeded with the user's current rating when online, or an internet
 * notice when offline; it opens without a login check, and RatingSubmitListener3 handles the
 * submit click.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

class RatingDialogClickListener implements View.OnClickListener {

	final DiscoverEntertainmentDetailsActivity activity;

	RatingDialogClickListener(
			DiscoverEntertainmentDetailsActivity discover_entertainment_details_activity) {
		this.activity = discover_entertainment_details_activity;
	}

	public void onClick(View v) {

		if (activity.isNetworkAvailable()) {
			LayoutInflater li = LayoutInflater.from(activity.context);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					activity.context);

			alertDialogBuilder.setTitle(activity
					.getString(R.string.rating_entertainment_dialog_message));

			// Only the Rate and Cancel buttons can close the dialog; back presses and outside
			// touches are ignored.
			alertDialogBuilder.setCancelable(false);

			View view = li.inflate(R.layout.dialog_ratingbar, null, false);

			final RatingBar ratingBar = (RatingBar) view
					.findViewById(R.id.ratingBar);

			// Starts the bar at activity.userRating, so the user adjusts the existing rating.
			ratingBar.setRating(Float.valueOf(activity.userRating));

			alertDialogBuilder.setView(view);

			alertDialogBuilder.setPositiveButton(
					activity.getString(R.string.rate),
					new RatingDialogConfirmListener(this));

			alertDialogBuilder.setNegativeButton(
					activity.getString(R.string.cancel),
					new RatingDialogCancelListener(this));

			final AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();

			// Available only after show(); the replacement handler keeps the dialog open on a zero
			// rating, which the default handler would dismiss.
			Button okButton = alertDialog
					.getButton(AlertDialog.BUTTON_POSITIVE);

			okButton.setOnClickListener(new RatingSubmitListener3(this,
					ratingBar, alertDialog));

		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context)
					.create();

			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok),
					new RatingInternetNoticeListener(this));
			alertDialog.show();
		}
	}
}
