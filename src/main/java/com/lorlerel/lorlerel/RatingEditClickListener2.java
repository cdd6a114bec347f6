/*
 * Opens a rating dialog prefilled with the user's current rating so it can be changed, or an
 * internet notice when offline. Unlike RateClickListener2, it does not check for a stored account
 * ID. After show(), RatingEditSubmitClickListener takes over the positive button's clicks and
 * validates the rating before closing.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

class RatingEditClickListener2 implements View.OnClickListener {
	final DiscoverShopDetailsActivity activity;
	
	RatingEditClickListener2(DiscoverShopDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.isNetworkAvailable() == true) {
			LayoutInflater inflater = LayoutInflater.from(activity.context);
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
		    dialog.setTitle(activity.getString(R.string.rating_shop_dialog_message));
		    // Back presses and outside taps are ignored, so only the two buttons close the dialog.
		    dialog.setCancelable(false);
	        View view = inflater.inflate(R.layout.dialog_ratingbar, null, false);
	        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
	        // The bar starts at the activity's current userRating, so the user edits the rating
	        // instead of picking one from scratch.
	        ratingBar.setRating(Float.valueOf(activity.userRating));
	        dialog.setView(view);			        			        
	        dialog.setPositiveButton(activity.getString(R.string.rate), new RatingEditPositiveListener(this));
	        dialog.setNegativeButton(activity.getString(R.string.cancel), new RatingEditCancelListener(this));
	        final AlertDialog hotspotRatingDialog = dialog.create();
	        hotspotRatingDialog.show();
	        // Fetched after show(), because getButton gives no button before that; overriding the
	        // click keeps the dialog open when the rating is zero.
	        Button positiveButton = hotspotRatingDialog.getButton(AlertDialog.BUTTON_POSITIVE);
	        positiveButton.setOnClickListener(new RatingEditSubmitClickListener(this, ratingBar, hotspotRatingDialog));
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok), new RatingEditNoticeOkListener(this));
			alertDialog.show();
		}
	}	
}
