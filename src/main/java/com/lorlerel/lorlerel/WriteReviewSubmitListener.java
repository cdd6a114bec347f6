/*
 * Applies the same checks as a new review: empty text or text over 500 characters shows a toast
 * and keeps the dialog open. Otherwise it dismisses the dialog and sends the text with
 * ReviewSubmitTask, so edited and new reviews go through the same task.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class WriteReviewSubmitListener implements View.OnClickListener {
    final WriteReviewClickListener parent;
    final EditText input;
    final AlertDialog dialog;

    WriteReviewSubmitListener(WriteReviewClickListener parent, EditText input, AlertDialog dialog) {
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
            // Needed because the replaced button listener no longer closes the dialog on its own.
            dialog.dismiss();
            new ReviewSubmitTask(parent.activity).execute(input.getText().toString());
        }

    }
}
