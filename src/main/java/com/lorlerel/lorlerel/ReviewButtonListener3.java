/*
 * Handles clicks on the review control of DiscoverFoodDetailsActivity. Offline, it shows a notice
 * dialog that cannot be cancelled. Online with no stored UserAccountID, it offers login or cancel.
 * Online with an account, it opens an empty single-line review dialog. That dialog's positive
 * button is rebound after show() to ReviewSubmitClickListener2, which validates and submits the
 * text.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

class ReviewButtonListener3 implements View.OnClickListener {

    final DiscoverFoodDetailsActivity activity;

    ReviewButtonListener3(DiscoverFoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The network check comes first, so the login prompt and the review dialog appear only
        // when online.
        if (activity.isNetworkAvailable()) {
            // An empty or missing UserAccountID preference means no one is logged in; the
            // empty-string default makes both cases take this branch.
            if (activity.preferences.getString("UserAccountID", "").length() == 0) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity.context);
                builderSingle.setTitle(activity.getString(R.string.review));
                builderSingle.setMessage(activity.getString(R.string.rate_and_review_required_login_message));

                // The login listener starts LoginActivity for a result; the cancel listener just
                // closes this prompt.
                builderSingle.setPositiveButton(activity.getString(R.string.login), new ReviewLoginListener3(this));
                builderSingle.setNegativeButton(activity.getString(R.string.cancel), new ReviewLoginCancelListener4(this));
                AlertDialog dialog = builderSingle.create();
                dialog.show();
            } else {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity.context);

                builderSingle.setTitle(activity.getString(R.string.review));
                builderSingle.setMessage(activity.getString(R.string.review_food_dialog_message));

                // Unlike the edit path, the field starts empty because there is no existing review
                // to edit.
                final EditText et_review = new EditText(activity.context);
                et_review.setSingleLine(true);
                // Suppresses the enter action on the keyboard, so the text is submitted only
                // through the dialog's button.
                et_review.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                builderSingle.setView(et_review);

                builderSingle.setPositiveButton(activity.getString(R.string.review), new ReviewSubmitListener2(this));
                builderSingle.setNegativeButton(activity.getString(R.string.cancel), new ReviewCancelListener4(this));
                final AlertDialog dialog = builderSingle.create();
                dialog.show();
                // Replace the positive button's handler so the dialog stays open on invalid input
                Button theButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // The dialog has to be shown before getButton returns the button; after rebinding,
                // only valid input closes the dialog.
                theButton.setOnClickListener(new ReviewSubmitClickListener2(this, et_review, dialog));
            }
        } else {
            AlertDialog builder = new AlertDialog.Builder(activity.context).create();
            // Not cancellable, so the notice closes only through its OK button.
            builder.setCancelable(false);
            builder.setMessage(activity.getString(R.string.internet_notice));
            builder.setButton(activity.getString(R.string.ok),new ReviewInternetOkListener(this));
            builder.show();
        }
    }

}
