/*
 * Validates the edited review when the rebound positive button is clicked. Invalid input shows a
 * toast and leaves the dialog open with its text. Valid input closes the dialog and sends the text
 * to SubmitReviewTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class EditReviewSubmitClickListener implements View.OnClickListener {
    final EditReviewButtonListener2 outer;
    final EditText et_review;
    final AlertDialog dialog;
    EditReviewSubmitClickListener(EditReviewButtonListener2 outer,EditText et_review,AlertDialog dialog){
        this.outer = outer;
        this.et_review = et_review;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        //Dismiss once everything is OK.
        if (et_review.getText().toString().length() == 0) {
            // Empty input shows a toast and keeps the dialog open, because this listener replaced
            // the button's default dismissal.
            Toast.makeText(outer.activity.context,
                    outer.activity.getString(R.string.review_hotspot_dialog_toast_for_zero_word),
                    Toast.LENGTH_SHORT).show();
        } else if (et_review.getText().toString().length() > 500) {
            // The limit counts characters, not words: 500 characters is accepted and 501 is
            // rejected.
            Toast.makeText(outer.activity.context,
                    outer.activity.getString(R.string.review_hotspot_dialog_toast_for_500_words_above),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is dismissed before submission starts, and the same text that passed
            // validation is then passed to the task.
            dialog.dismiss();
            new SubmitReviewTask(outer.activity).execute(et_review.getText().toString());
        }
    }
}
