/*
 * Opens a dialog for changing the user's existing rating in DiscoverFoodDetailsActivity, or a
 * no-internet notice when the activity reports no network. The rating bar starts at
 * activity.userRating. After show, the positive button is bound to EditRatingSubmitListener, which
 * does the submitting.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

class EditRateClickListener implements View.OnClickListener	{
	final DiscoverFoodDetailsActivity activity;
	EditRateClickListener(DiscoverFoodDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.isNetworkAvailable()) {
			LayoutInflater inflater=LayoutInflater.from(activity.context);
			AlertDialog.Builder custDialog=new AlertDialog.Builder(activity.context);
			custDialog.setTitle(activity.getString(R.string.rating_food_dialog_message));
			// Back press and outside taps cannot close it, so only the two buttons can.
			custDialog.setCancelable(false);
			View ratingDialog=inflater.inflate(R.layout.dialog_ratingbar, null,false);
			final RatingBar ratingBar=(RatingBar)ratingDialog.findViewById(R.id.ratingBar);
			ratingBar.setRating(Float.valueOf(activity.userRating));
			custDialog.setView(ratingDialog);
			custDialog.setPositiveButton(activity.getString(R.string.rate), new EditRatePositiveListener(this));
			custDialog.setNegativeButton(activity.getString(R.string.cancel), new EditRateCancelListener(this));
			final AlertDialog ad=custDialog.create();
			ad.show();
			// The button exists only after show(). Replacing its listener here keeps the dialog
			// open on a zero rating, since the default listener would dismiss it.
			ad.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new EditRatingSubmitListener(this,ratingBar,ad));
		}
		else	{
			AlertDialog ad=new AlertDialog.Builder(activity.context).create();
			ad.setMessage(activity.getString(R.string.internet_notice));
			ad.setButton(activity.getString(R.string.ok), new EditInternetNoticeListener(this));
			ad.show();
		}
	}
}
