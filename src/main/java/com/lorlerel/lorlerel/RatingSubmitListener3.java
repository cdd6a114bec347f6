/*
 * Sends the re-rating chosen in RatingDialogClickListener's dialog through RateEntertainmentTask,
 * keeping the dialog open on a zero rating.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

// Ok button on click method
class RatingSubmitListener3 implements View.OnClickListener {

	final RatingDialogClickListener parent;
	final RatingBar ratingBar;
	final AlertDialog alertDialog;

	RatingSubmitListener3(RatingDialogClickListener parent,
			RatingBar ratingBar, AlertDialog alertDialog) {
		this.parent = parent;
		this.ratingBar = ratingBar;
		this.alertDialog = alertDialog;
	}

	public void onClick(View view) {
		// A zero rating shows a toast and leaves the dialog up; any other value is sent as
		// Float.toString text, e.g. 2 as "2.0".
		if (ratingBar.getRating() == 0) {
			Toast.makeText(
					parent.activity.context,
					parent.activity
							.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate),
					Toast.LENGTH_SHORT).show();
		} else {
			alertDialog.dismiss();
			new RateEntertainmentTask(parent.activity).execute(Float
					.toString(ratingBar.getRating()));
		}
	}
}
