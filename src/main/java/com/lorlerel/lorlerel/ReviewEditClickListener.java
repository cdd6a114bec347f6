/*
 * Opens a review dialog prefilled with the user's current review text, or a non-cancelable
 * internet notice when offline. Unlike ReviewClickListener, it does no account check. After
 * show(), ReviewEditSubmitClickListener handles the positive button, validating the edited text
 * before it dismisses the dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ReviewEditClickListener implements View.OnClickListener {
	final DiscoverShopDetailsActivity activity;
	ReviewEditClickListener(DiscoverShopDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.isNetworkAvailable() == true) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
            dialog.setTitle(activity.getString(R.string.review));        
            dialog.setMessage(activity.getString(R.string.review_shop_dialog_message));
            EditText editText = new EditText(activity.context);
            editText.setSingleLine(true);
            // Starts from the text the activity's userReviewText view shows, so the user edits the
            // existing review.
            editText.setText(activity.userReviewText.getText());
            dialog.setView(editText);	            	            
            dialog.setPositiveButton(activity.getString(R.string.review), new ReviewEditPositiveListener(this));
            dialog.setNegativeButton(activity.getString(R.string.cancel), new ReviewEditCancelListener(this));
            final AlertDialog hotspotReviewDialog = dialog.create();
            hotspotReviewDialog.show();
            // getButton needs the dialog shown first; the override keeps an invalid edit from
            // closing the dialog.
            Button positiveButton = hotspotReviewDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new ReviewEditSubmitClickListener(this, editText, hotspotReviewDialog));
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setCancelable(false);
			alertDialog.setMessage(activity.getString(R.string.internet_notice));
			alertDialog.setButton(activity.getString(R.string.ok), new ReviewEditNoticeOkListener(this));
			alertDialog.show();
		}
	}	
}
