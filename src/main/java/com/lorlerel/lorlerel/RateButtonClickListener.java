/*
 * Starts a new rating from DiscoverFoodDetailsActivity in one of three ways. When offline it shows
 * a no-internet notice. When no UserAccountID is stored it shows a login prompt, and otherwise it
 * shows a rating dialog. The rating dialog matches EditRateClickListener but does not preset the
 * stars. Its Rate button is rebound to RatingSubmitListener4 after show, so a zero rating can be
 * refused without closing the dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

class RateButtonClickListener implements View.OnClickListener {
	final DiscoverFoodDetailsActivity activity;
	RateButtonClickListener(DiscoverFoodDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.isNetworkAvailable()) {
			// ask user to log in if not signed in
			if(activity.preferences.getString("UserAccountID", "").length()==0)
			{
				// An empty stored UserAccountID, or none at all since the default is "", counts as
				// signed out.
				AlertDialog.Builder loginDialog=new AlertDialog.Builder(activity.context);
				loginDialog.setTitle(activity.getString(R.string.rate));
				loginDialog.setMessage(activity.getString(R.string.rate_and_review_required_login_message));
				loginDialog.setPositiveButton(activity.getString(R.string.login), new LoginDialogListener3(this));
				loginDialog.setNegativeButton(activity.getString(R.string.cancel), new LoginCancelListener2(this));
				AlertDialog loginAlert=loginDialog.create();
				loginAlert.show();
			}
			else {
				LayoutInflater inflater=LayoutInflater.from(activity.context);
				AlertDialog.Builder custDialog=new AlertDialog.Builder(activity.context);
				custDialog.setTitle(activity.getString(R.string.rating_food_dialog_message));
				// Non-cancelable, so the dialog closes only through Cancel or a non-zero Rate.
				custDialog.setCancelable(false);
				View ratingDialog=inflater.inflate(R.layout.dialog_ratingbar, null,false);
				final RatingBar ratingBar=(RatingBar)ratingDialog.findViewById(R.id.ratingBar);
				custDialog.setView(ratingDialog);
				custDialog.setPositiveButton(activity.getString(R.string.rate), new RatePositiveListener(this));
				custDialog.setNegativeButton(activity.getString(R.string.cancel), new RateCancelListener2(this));
				final AlertDialog ad=custDialog.create();
				ad.show();
				// Must follow show(), since the button does not exist before it; the new listener
				// replaces the default dismiss-on-click.
				ad.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RatingSubmitListener4(this,ratingBar,ad));
			}
		}
		else	{
			AlertDialog ad=new AlertDialog.Builder(activity.context).create();
			ad.setMessage(activity.getString(R.string.internet_notice));
			ad.setButton(activity.getString(R.string.ok), new InternetNoticeOkListener3(this));
			ad.show();
		}
	}
}
