/*
 * Positive button of the edit-rating dialog: a rating of 0 shows a toast and leaves the dialog
 * open; any other rating closes it and starts RatingSubmitTask with the rating as text, e.g. 3.5
 * sent as "3.5".
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class EditRatingSubmitClickListener implements View.OnClickListener {

	final EditRatingClickListener owner;
	final RatingBar ratingBar;
	final AlertDialog dialog;
	
	EditRatingSubmitClickListener(EditRatingClickListener owner, RatingBar ratingBar, AlertDialog dialog) {
		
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
