/*
 * Handles the rate button on the details screen by choosing one of three dialogs: an internet
 * notice when the activity reports no network, a login prompt when no UserAccountID is stored, or
 * a rating bar dialog otherwise. The rating dialog's positive button is given
 * RatingSubmitClickListener after show(), which rejects a zero rating and starts RatingSubmitTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

class RateClickListener implements View.OnClickListener {

	final DiscoverAccommodationDetailsActivity activity;
	
	RateClickListener(DiscoverAccommodationDetailsActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if (activity.isNetworkAvailable()) {
			//check UserAccountID
			//if logged in show rate dialog, else show login dialog
			if(activity.preferences.getString("UserAccountID", "").length()==0){
				
				// A missing UserAccountID defaults to the empty string, so absent and empty ids
				// both lead to this login prompt.
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						activity.context);
				dialogBuilder.setTitle(activity
						.getString(R.string.rate));
				dialogBuilder
						.setMessage(activity
								.getString(R.string.rate_and_review_required_login_message));

				dialogBuilder.setPositiveButton(
						activity.getString(R.string.login),
						new LoginClickListener(this));
				dialogBuilder.setNegativeButton(
						activity.getString(R.string.cancel),
						new RateCancelClickListener(this));

				AlertDialog alertDialog = dialogBuilder.create();

				alertDialog.show();				
			}else{
				LayoutInflater inflater = LayoutInflater.from(activity.context);
				
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
				
				dialog.setTitle(activity.getString(R.string.rating_accommodation_dialog_message));
				dialog.setCancelable(false);
				
				View ratingView = inflater.inflate(R.layout.dialog_ratingbar, null,
						false);

				// Unlike the edit dialog, the bar is not pre-filled and starts at whatever value
				// the layout gives it.
				final RatingBar ratingBar = (RatingBar) ratingView.findViewById(R.id.ratingBar);
				
				dialog.setView(ratingView);
				dialog.setPositiveButton(activity.getString(R.string.rate), new RatingConfirmListener2(this));		
				dialog.setNegativeButton(activity.getString(R.string.cancel), new RatingCancelListener3(this));		
				
				final AlertDialog alertDialog = dialog.create();
				alertDialog.show();
				// Replacing the listener after show() keeps the dialog open on a zero rating; the
				// listener passed to setPositiveButton is not reached through this button.
				Button okButton = alertDialog.getButton(
					    DialogInterface.BUTTON_POSITIVE);
				okButton.setOnClickListener(new RatingSubmitClickListener(this, ratingBar, alertDialog));
			}
				
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok), new InternetNoticeListener3(this));
			alertDialog.show();
		}
	}

}
