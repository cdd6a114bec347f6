/*
 * Handles a tap on the rate control of a hotspot details activity, choosing between three dialogs.
 * With no network, it shows an internet notice. With no stored user account ID, it offers to log
 * in. Otherwise it shows a rating bar dialog whose positive button is replaced after show, so a
 * zero rating can be refused before anything is submitted.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

class RatingClickListener implements View.OnClickListener {
	
	final HotspotDetailsActivity activity;
	
	RatingClickListener(HotspotDetailsActivity hotspotDetailsActivity) {
		activity = hotspotDetailsActivity;
	}

	@Override
	public void onClick(View arg0) {
		
		// Network availability is checked first, so logged-out users without internet see the
		// internet notice, not the login prompt.
		if (activity.isNetworkAvailable()) { // if there is internet access
			
			// if user not logged in
			if (activity.preferences.getString("UserAccountID", "").length() == 0) { // if user logs out

				// An empty or missing "UserAccountID" means no user is logged in.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
				builder.setTitle(activity.getString(R.string.rate));
				builder.setMessage(activity.getString(R.string.rate_and_review_required_login_message));
				builder.setPositiveButton(activity.getString(R.string.login),
						new LoginDialogListener(this));
				builder.setNegativeButton(activity.getString(R.string.cancel),
						new LoginCancelListener(this));

				AlertDialog dialog = builder.create();
				dialog.show();
			} else { // ask for rating

				LayoutInflater factory = LayoutInflater.from(activity.context);
				AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
				builder.setTitle(activity.getString(R.string.rating_hotspot_dialog_message));
				// Back and outside taps cannot close the rating dialog, so only its buttons close
				// it.
				builder.setCancelable(false);

				// The rating bar is read later by RatingSubmitListener, so the reference is passed
				// along rather than looked up again.
				View view = factory.inflate(R.layout.dialog_ratingbar, null, false);
				RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
				builder.setView(view);
				
				builder.setPositiveButton(activity.getString(R.string.rate), new RatingConfirmListener(this));
				builder.setNegativeButton(activity.getString(R.string.cancel), new RatingCancelListener(this));

				AlertDialog dialog = builder.create();
				dialog.show();
				// getButton only returns the button after show. Replacing its View listener
				// bypasses the dialog's automatic dismiss, so RatingSubmitListener decides when to
				// close it.
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
						new RatingSubmitListener(this, ratingBar, dialog));// overriding so that when pressed, dialog doesn't dismiss itself immediately					
			}
		} else { // if there is no internet access
			// show rating notice saying need internet connection

			AlertDialog alertDialogStores = new AlertDialog.Builder(activity.context)
					.create();

			// Dismissed by the OK button through the dialog's default button handling.
			alertDialogStores.setMessage(activity.getString(R.string.internet_notice));
			alertDialogStores.setButton(activity.getString(R.string.ok), new OkNoticeListener(this));
			alertDialogStores.show();
		}				
    }      
}
