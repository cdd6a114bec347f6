/*
 * Handles the rating dialog's positive button in place of the dialog's own handler. A zero rating
 * shows a toast and leaves the dialog open. Any other rating closes the dialog and starts a
 * HotspotRatingTask on the hotspot details activity with the rating as text.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingSubmitListener implements View.OnClickListener {

	final RatingClickListener parent;
	final RatingBar ratingBar;
	final AlertDialog dialog;

	RatingSubmitListener(RatingClickListener ratingClickListener,
			RatingBar ratingBar, AlertDialog dialog) {
		parent = ratingClickListener;
		this.ratingBar = ratingBar;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		// A rating of 0 means no stars were chosen, so nothing is submitted and the user can try
		// again.
		if (ratingBar.getRating() == 0) {
			Toast.makeText(
					parent.activity.context,
					parent.activity.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate),
					Toast.LENGTH_SHORT).show();
		} else {
			dialog.dismiss(); // removing the dialog

			// submitting the rating
			HotspotRatingTask task = new HotspotRatingTask(parent.activity);
			// The rating is sent as a string. For example, 3.5 stars becomes "3.5".
			task.execute(Float.toString(ratingBar.getRating()));
		}
	}
}
