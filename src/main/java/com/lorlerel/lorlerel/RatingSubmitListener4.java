/*
 * Handles the Rate button of the new-rating dialog. A zero rating shows a toast and keeps the
 * dialog open. Any other rating dismisses the dialog and passes the rating as text, such as "2.5",
 * to a new RateFoodTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingSubmitListener4 implements View.OnClickListener {
	final RateButtonClickListener parent;
	final RatingBar ratingBar;
	final AlertDialog dialog;
	RatingSubmitListener4(RateButtonClickListener parent,RatingBar ratingBar,AlertDialog dialog) {
		this.parent=parent;
		this.ratingBar=ratingBar;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(ratingBar.getRating()==0) {
			Toast.makeText(parent.activity.context, parent.activity.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate),Toast.LENGTH_SHORT).show();
		}
		else {
			dialog.dismiss();
			new RateFoodTask(parent.activity).execute(new String[]{Float.toString(ratingBar.getRating())});
		}
	}
}
