/*
 * Positive button of the new-rating dialog: a rating of 0 only shows a toast and keeps the dialog
 * open; any other value dismisses it and starts RatingSubmitTask with the rating as text, e.g. 4.0
 * sent as "4.0".
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingSubmitClickListener implements View.OnClickListener {

	final RateClickListener owner;
	final RatingBar ratingBar;
	final AlertDialog dialog;
	
	RatingSubmitClickListener(RateClickListener owner, RatingBar ratingBar, AlertDialog dialog) {
		
		this.owner = owner;
		this.ratingBar = ratingBar;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(ratingBar.getRating() == 0){
			Toast.makeText(owner.activity.context, owner.activity.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate), Toast.LENGTH_SHORT).show();
		}
		else{
			dialog.dismiss();
			new RatingSubmitTask(owner.activity).execute(Float.toString(ratingBar.getRating()));
		}	
	}	
	
}
