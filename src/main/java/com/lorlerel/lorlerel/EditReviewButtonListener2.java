/*
 * Handles clicks on the edit-review control of DiscoverFoodDetailsActivity. With a network it
 * opens a dialog whose text field is filled with the current review. Its positive button is
 * rebound after show() to EditReviewSubmitClickListener, which checks the input and submits it.
 * Without a network it shows a notice dialog that cannot be cancelled.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class EditReviewButtonListener2 implements View.OnClickListener {

    final DiscoverFoodDetailsActivity activity;

    EditReviewButtonListener2(DiscoverFoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The network check comes before any dialog is built, so offline users see only the
        // internet notice.
        if (activity.isNetworkAvailable()) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity.context);
            builderSingle.setTitle(activity.getString(R.string.review));
            builderSingle.setMessage(activity.getString(R.string.review_food_dialog_message));

            final EditText et_review = new EditText(activity.context);
            et_review.setSingleLine(true);
            // Pre-fills the field with the review currently shown, so the user edits the existing
            // text instead of retyping it.
            et_review.setText(activity.txtReview.getText());
            builderSingle.setView(et_review);

            // This builder listener does nothing; it is needed so the dialog creates a positive
            // button that can be rebound below.
            builderSingle.setPositiveButton(activity.getString(R.string.review), new EditReviewSubmitListener(this));
            builderSingle.setNegativeButton(activity.getString(R.string.cancel), new EditReviewCancelListener2(this));
            final AlertDialog dialog = builderSingle.create();
            dialog.show();

            // Replace the positive button's handler so the dialog stays open on invalid input
            Button theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // getButton returns the button only after show(), so rebinding has to happen after
            // show; the new listener decides when the dialog closes.
            theButton.setOnClickListener(new EditReviewSubmitClickListener(this, et_review, dialog));
        } else {
            AlertDialog builder = new AlertDialog.Builder(activity.context).create();
            // Not cancellable, so the notice can be closed only through its OK button.
            builder.setCancelable(false);
            builder.setMessage(activity.getString(R.string.internet_notice));
            builder.setButton(activity.getString(R.string.ok),new EditReviewInternetOkListener(this));
            builder.show();
        }
    }

}
