/*
 * Opens the rating dialog to change an existing rating when the activity reports a network, or an
 * internet notice otherwise.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

/**
 * Same dialog as a new rating, but pre-filled with the activity's userRating.
 */
class EditRatingClickListener implements View.OnClickListener {

	final DiscoverAccommodationDetailsActivity activity;
	
	EditRatingClickListener(DiscoverAccommodationDetailsActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
				
		if (activity.isNetworkAvailable()) {
			LayoutInflater inflater = LayoutInflater.from(activity.context);
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
			
			dialog.setTitle(activity.getString(R.string.rating_accommodation_dialog_message));
			// Not cancelable, so back presses and outside taps do not close it; only its buttons
			// do.
			dialog.setCancelable(false);
			
			View ratingView = inflater.inflate(R.layout.dialog_ratingbar, null,
					false);

			final RatingBar ratingBar = (RatingBar) ratingView.findViewById(R.id.ratingBar);
			ratingBar.setRating(Float.valueOf(activity.userRating));
			
			dialog.setView(ratingView);
			dialog.setPositiveButton(activity.getString(R.string.rate), new EditRatingConfirmListener(this));		
			dialog.setNegativeButton(activity.getString(R.string.cancel), new EditRatingCancelListener(this));		
			
			final AlertDialog alertDialog = dialog.create();
			alertDialog.show();
			// getButton returns the button only after show(); replacing its click listener stops
			// AlertDialog's automatic dismiss, so EditRatingSubmitClickListener can keep the
			// dialog open on a zero rating and dismiss it itself.
			Button okButton = alertDialog.getButton(
				    DialogInterface.BUTTON_POSITIVE);
			okButton.setOnClickListener(new EditRatingSubmitClickListener(this, ratingBar, alertDialog));
					
		} else {
			// Without a network no rating bar is built; the notice's single OK button just closes
			// it.
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok), new NoOpDialogListener(this));
			alertDialog.show();
		}
	}

}
