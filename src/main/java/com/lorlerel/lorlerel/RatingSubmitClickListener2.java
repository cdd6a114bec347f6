/*
 * Handles clicks on the positive button of RateClickListener2's rating dialog. A zero rating gets
 * a toast and the dialog stays open; any other rating dismisses the dialog and starts
 * ShopRatingTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingSubmitClickListener2 implements View.OnClickListener {
	final RateClickListener2 owner;
	final RatingBar ratingBar;
	final AlertDialog dialog;
	RatingSubmitClickListener2(RateClickListener2 owner, RatingBar ratingBar, AlertDialog dialog) {
		this.owner = owner;		
		this.ratingBar = ratingBar;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {		
		// Dismissing happens only on this path, so a refused rating leaves the user in the dialog
		// to pick stars.
		if (ratingBar.getRating() == 0) {			
			Toast.makeText(owner.activity.context, owner.activity.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate), Toast.LENGTH_SHORT).show();
		} else {
			dialog.dismiss();
			ShopRatingTask task = new ShopRatingTask(owner.activity);
			// Sent through Float.toString, so three stars give "3.0".
			task.execute(Float.toString(ratingBar.getRating()));
		}		
	}	
}
