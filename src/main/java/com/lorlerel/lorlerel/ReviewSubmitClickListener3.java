/*
 * Checks a new review when the positive button of ReviewClickListener's dialog is pressed. No
 * text, or more than 500 characters, gives a toast and the dialog stays. Otherwise the dialog is
 * dismissed and ShopReviewTask gets the text.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ReviewSubmitClickListener3 implements View.OnClickListener {
	final ReviewClickListener owner;
	final EditText text;
	final AlertDialog dialog;
	ReviewSubmitClickListener3(ReviewClickListener owner, EditText text, AlertDialog dialog) {
		this.owner = owner;		
		this.text = text;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {		
		// length() counts characters, so a single space passes as non-empty, and 500 is the
		// longest text accepted.
		if (text.getText().toString().length() == 0) {			
			Toast.makeText(owner.activity.context, owner.activity.getString(R.string.review_hotspot_dialog_toast_for_zero_word), Toast.LENGTH_SHORT).show();
		} else if (text.getText().toString().length() > 500) {
			Toast.makeText(owner.activity.context, owner.activity.getString(R.string.review_hotspot_dialog_toast_for_500_words_above), Toast.LENGTH_SHORT).show();		
		} else {
			dialog.dismiss();
			ShopReviewTask task = new ShopReviewTask(owner.activity);
			task.execute(text.getText().toString());					
		}				
	}	
}
