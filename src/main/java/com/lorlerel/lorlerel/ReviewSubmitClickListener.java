/*
 * Validates the typed review before sending it. Empty text and text over 500 characters each show
 * a toast and keep the dialog open; anything else closes the dialog and runs ReviewSubmitTask with
 * the text.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ReviewSubmitClickListener implements View.OnClickListener {
    final ReviewButtonClickListener parent;
    final EditText input;
    final AlertDialog dialog;

    ReviewSubmitClickListener(ReviewButtonClickListener parent, EditText input, AlertDialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {

        if(input.getText().toString().length()==0){
            Toast.makeText(parent.activity.context, parent.activity.getString(R.string.review_hotspot_dialog_toast_for_zero_word), Toast.LENGTH_SHORT).show();
        }else if(input.getText().toString().length()> 500){
            Toast.makeText(parent.activity.context, parent.activity.getString(R.string.review_hotspot_dialog_toast_for_500_words_above), Toast.LENGTH_SHORT).show();
        }else {
            // The dismissal is explicit because this listener replaced the button's default
            // closing behaviour.
            dialog.dismiss();
            new ReviewSubmitTask(parent.activity).execute(input.getText().toString());
        }

    }
}
