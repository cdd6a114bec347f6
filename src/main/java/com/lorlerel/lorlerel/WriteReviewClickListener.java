/*
 * Opens a dialog for editing the review. With a network it shows a single-line field prefilled
 * from the activity's reviewText and puts WriteReviewSubmitListener on the positive button;
 * without one it shows a notice that cannot be cancelled. Unlike ReviewButtonClickListener, it
 * does not check for a stored account ID.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class WriteReviewClickListener implements View.OnClickListener {
    final DiscoverAccommodationDetailsActivity activity;

    WriteReviewClickListener(DiscoverAccommodationDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

       boolean internetAvailable = activity.isNetworkAvailable();

        // internet checker true
        if (internetAvailable) {

            // Let the user edit the existing review text
            AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);
            alert.setTitle(activity.getString(R.string.review));
            alert.setMessage(activity.getString(R.string.review_accommodation_dialog_message));

            final EditText input = new EditText(activity.context);
            input.setSingleLine(true);
            // Prefilling with the current review lets the user edit it rather than retype it.
            input.setText(activity.reviewText.getText());
            alert.setView(input);
            alert.setPositiveButton(activity.getString(R.string.review), new WriteReviewPositiveListener(this));
            alert.setNegativeButton(activity.getString(R.string.cancel), new WriteReviewCancelListener(this));
            final AlertDialog a = alert.create();
            a.show();
            // Attached after show() because getButton returns null before then; it overrides the
            // automatic dismissal, so invalid text keeps the dialog open.
            a.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    new WriteReviewSubmitListener(this, input, a));

        } else {

            // An alert is created to inform the user
            // that there has been no internet connection
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            // Only the OK button closes this notice.
            alertDialog.setCancelable(false);
            // Setting Dialog Message
            alertDialog.setMessage(activity.getString(R.string.internet_notice));
            // Setting OK Button
            alertDialog.setButton(activity.getString(R.string.ok),
                    new WriteReviewInternetListener(this));

            // Showing Alert Message
            alertDialog.show();

        }

    }
}
