/*
 * Validates an edited review when the positive button is pressed. Empty text, or text over 500
 * characters, shows a toast and keeps the dialog open. Anything else closes the dialog and sends
 * the text through ShopReviewTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ReviewEditSubmitClickListener implements View.OnClickListener {
	final ReviewEditClickListener owner;
	final EditText text;
	final AlertDialog dialog;
	ReviewEditSubmitClickListener(ReviewEditClickListener owner, EditText text, AlertDialog dialog) {
		this.owner = owner;		
		this.text = text;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {		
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
