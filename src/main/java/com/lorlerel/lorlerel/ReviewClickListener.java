/*
 * Handles a tap on the review control of the shop details screen. Offline it shows a
 * non-cancelable internet notice, and with a network but an empty "UserAccountID" it offers login.
 * Otherwise it shows a review dialog holding a single-line text box. After show(),
 * ReviewSubmitClickListener3 takes over the positive button and checks the text before dismissing
 * and posting.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

class ReviewClickListener implements View.OnClickListener {
	final DiscoverShopDetailsActivity activity;
	ReviewClickListener(DiscoverShopDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.isNetworkAvailable() == true) {
			//user forced to login
			if (activity.preferences.getString("UserAccountID", "").length() == 0) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
				dialog.setTitle(activity.getString(R.string.review));	
				dialog.setMessage(activity.getString(R.string.rate_and_review_required_login_message));
				dialog.setPositiveButton(activity.getString(R.string.login), new ReviewLoginDialogListener(this));
				dialog.setNegativeButton(activity.getString(R.string.cancel), new ReviewCancelListener5(this));
				dialog.create().show();				
			} else {                        	
		        AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
		        dialog.setTitle(activity.getString(R.string.review));        
		        dialog.setMessage(activity.getString(R.string.review_shop_dialog_message));
	            EditText editText = new EditText(activity.context);
	            editText.setSingleLine(true);
	            // The text itself is checked only on submit, where empty input and input over 500
	            // characters are refused.
	            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);                    
	            dialog.setView(editText);	
	            dialog.setPositiveButton(activity.getString(R.string.review), new ReviewPositiveListener2(this));
	            dialog.setNegativeButton(activity.getString(R.string.cancel), new ReviewDialogCancelListener(this));
	            final AlertDialog hotspotReviewDialog = dialog.create();
	            hotspotReviewDialog.show();
	            // The button exists only after show(); replacing its listener removes the default
	            // dismiss, so invalid text keeps the dialog open.
	            Button positiveButton = hotspotReviewDialog.getButton(AlertDialog.BUTTON_POSITIVE);
	            positiveButton.setOnClickListener(new ReviewSubmitClickListener3(this, editText, hotspotReviewDialog));
			}			
        } else {
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setCancelable(false);
			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok), new ReviewNoticeOkListener(this));
			alertDialog.show();
        }		
	}	
}
