/*
 * Handles clicks on the edit-rating dialog's positive button. A zero rating gets a toast and the
 * dialog stays open; any other value closes it and sends the rating to ShopRatingTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingEditSubmitClickListener implements View.OnClickListener {
	final RatingEditClickListener2 owner;
	final RatingBar ratingBar;
	final AlertDialog dialog;
	RatingEditSubmitClickListener(RatingEditClickListener2 owner, RatingBar ratingBar, AlertDialog dialog) {
		this.owner = owner;		
		this.ratingBar = ratingBar;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {		
		if (ratingBar.getRating() == 0) {			
			Toast.makeText(owner.activity.context, owner.activity.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate), Toast.LENGTH_SHORT).show();
		} else {
			dialog.dismiss();
			ShopRatingTask task = new ShopRatingTask(owner.activity);
			// The rating is sent as its Float.toString form; for example, 3.5 becomes "3.5" and 4
			// becomes "4.0".
			task.execute(Float.toString(ratingBar.getRating()));
		}		
	}	
}
