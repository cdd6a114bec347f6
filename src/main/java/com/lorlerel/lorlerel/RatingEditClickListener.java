/*
 * Lets a logged-in user change an existing hotspot rating. Without network, it shows the internet
 * notice. Otherwise it opens a non-cancelable rating bar dialog pre-filled with the current
 * rating. The dialog's positive button is replaced after show, so submission goes through
 * RatingSubmitListener2.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

class RatingEditClickListener implements View.OnClickListener {
	
	final HotspotDetailsActivity activity;
	
	RatingEditClickListener(HotspotDetailsActivity hotspotDetailsActivity) {
		activity = hotspotDetailsActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.isNetworkAvailable()) { // if there is internet access

			LayoutInflater factory = LayoutInflater.from(activity.context);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle(activity.getString(R.string.rating_hotspot_dialog_message));
			// Only the dialog's buttons can close it.
			builder.setCancelable(false);

			View view = factory.inflate(R.layout.dialog_ratingbar, null, false);
			RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
			// The bar starts at the user's stored rating, so the dialog edits it rather than
			// starting from zero.
			ratingBar.setRating(Float.valueOf(activity.userRating));
			builder.setView(view);
			
			builder.setPositiveButton(activity.getString(R.string.rate), new RatingEditConfirmListener(this));
			builder.setNegativeButton(activity.getString(R.string.cancel), new RatingCancelListener2(this));

			AlertDialog dialog = builder.create();
			dialog.show();
			// Done after show because getButton is only available then. The replacement View
			// listener keeps the dialog open until the submit listener dismisses it.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
					new RatingSubmitListener2(this, ratingBar, dialog));			
		} else { // if there is no internet access
			// show rating notice saying need internet connection

			AlertDialog alertDialogStores = new AlertDialog.Builder(activity.context)
					.create();

			alertDialogStores.setMessage(activity.getString(R.string.internet_notice));
			alertDialogStores.setButton(activity.getString(R.string.ok), new RatingNoOpListener(this));
			alertDialogStores.show();
		}
    }      
}
