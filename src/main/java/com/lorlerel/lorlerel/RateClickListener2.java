/*
 * Handles a tap on the rate control of the shop details screen by choosing one of three dialogs.
 * Offline it shows an internet notice, and with a network but no stored "UserAccountID" it prompts
 * for login. Otherwise it shows a rating-bar dialog whose positive button is rewired so that a
 * zero rating keeps the dialog open.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

class RateClickListener2 implements View.OnClickListener {
	final DiscoverShopDetailsActivity activity;
	
	RateClickListener2(DiscoverShopDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.isNetworkAvailable() == true) {
			//user forced to login
			if (activity.preferences.getString("UserAccountID", "").length() == 0) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
				dialog.setTitle(activity.getString(R.string.rate));	
				dialog.setMessage(activity.getString(R.string.rate_and_review_required_login_message));
				dialog.setPositiveButton(activity.getString(R.string.login), new LoginDialogListener4(this));
				dialog.setNegativeButton(activity.getString(R.string.cancel), new CancelDialogListener7(this));
				dialog.create().show();				
			} else {
			    LayoutInflater inflater = LayoutInflater.from(activity.context);
			    AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
			    dialog.setTitle(activity.getString(R.string.rating_shop_dialog_message));
			    // Back presses and outside taps do not close this dialog; only its buttons do.
			    dialog.setCancelable(false);
		        View view = inflater.inflate(R.layout.dialog_ratingbar, null, false);
		        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
		        dialog.setView(view);
		        dialog.setPositiveButton(activity.getString(R.string.rate), new RatingDialogPositiveListener(this));
		        dialog.setNegativeButton(activity.getString(R.string.cancel), new RatingDialogCancelListener2(this));
		        final AlertDialog hotspotRatingDialog = dialog.create();
		        hotspotRatingDialog.show();
		        // getButton returns the button only once the dialog is shown, so the swap must
		        // follow show(); it replaces the default close-on-click, leaving
		        // RatingSubmitClickListener2 to decide when to dismiss.
		        Button positiveButton = hotspotRatingDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		        positiveButton.setOnClickListener(new RatingSubmitClickListener2(this, ratingBar, hotspotRatingDialog));		        
			}			
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok), new InternetNoticeOkListener5(this));
			alertDialog.show();
		}			
	}	
}
