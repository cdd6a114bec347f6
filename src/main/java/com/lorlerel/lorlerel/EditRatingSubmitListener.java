/*
 * Handles a press of Rate in the edit-rating dialog. A zero rating shows a toast and leaves the
 * dialog open. Any other rating closes the dialog and starts RateFoodTask with the rating as text,
 * so 4.0f becomes "4.0".
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class EditRatingSubmitListener implements View.OnClickListener {
	final EditRateClickListener parent;
	final RatingBar ratingBar;
	final AlertDialog dialog;
	EditRatingSubmitListener(EditRateClickListener parent,RatingBar ratingBar,AlertDialog dialog) {
		this.parent=parent;
		this.ratingBar=ratingBar;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(ratingBar.getRating()==0)	{
			Toast.makeText(parent.activity.context, parent.activity.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate),Toast.LENGTH_SHORT).show();
		}
		else {
			dialog.dismiss();
			new RateFoodTask(parent.activity).execute(new String[]{Float.toString(ratingBar.getRating())});
		}
	}
}
