/*
 * Handles the review button. With no network it shows a notice that cannot be cancelled, and with
 * a network but no stored account ID it offers login or cancel. Otherwise it opens a single-line
 * text dialog whose submit button is checked by ReviewSubmitClickListener before ReviewSubmitTask
 * sends the text.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

class ReviewButtonClickListener implements View.OnClickListener {
    final DiscoverAccommodationDetailsActivity activity;

    ReviewButtonClickListener(DiscoverAccommodationDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View arg0) {

        boolean internetAvailable = activity.isNetworkAvailable();

        // internet checker true
        if (internetAvailable) {

            // A missing key returns the default, so both a missing ID and a stored zero-length ID
            // lead to the login prompt.
            if (activity.preferences.getString("UserAccountID","").length()==0){
                // Reviewing requires the user to log in first
                AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);
                alert.setTitle(activity.getString(R.string.review));
                alert.setMessage(activity.getString(R.string.rate_and_review_required_login_message));
                alert.setPositiveButton(activity.getString(R.string.login), new ReviewLoginClickListener(this));
                alert.setNegativeButton(activity.getString(R.string.cancel), new ReviewLoginCancelListener2(this));
                AlertDialog a = alert.create();
                a.show();
            }else{
                // Ask the user for the review text
                AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);
                alert.setTitle(activity.getString(R.string.review));
                alert.setMessage(activity.getString(R.string.review_accommodation_dialog_message));

                final EditText input = new EditText(activity.context);
                input.setSingleLine(true);
                // Together with single-line mode, keeps the keyboard from offering an enter action
                // in the review field.
                input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                alert.setView(input);
                // ReviewPositiveListener does nothing, but setting a positive button is what makes
                // getButton(BUTTON_POSITIVE) return a button after show().
                alert.setPositiveButton(activity.getString(R.string.review), new ReviewPositiveListener(this));
                alert.setNegativeButton(activity.getString(R.string.cancel), new ReviewCancelListener2(this));
                final AlertDialog a = alert.create();
                a.show();
                // getButton only returns the button once the dialog is shown, hence the order.
                // Replacing its click listener stops the dialog from closing by itself, so invalid
                // text leaves it open.
                a.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        new ReviewSubmitClickListener(this, input, a));
            }


        } else {

            // An alert is created to inform the user
            // that there has been no internet connection
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            // The user must press OK to close the notice; back presses and outside taps do not
            // dismiss it.
            alertDialog.setCancelable(false);
            // Setting Dialog Message
            alertDialog.setMessage(activity.getString(R.string.internet_notice));
            // Setting OK Button
            alertDialog.setButton(activity.getString(R.string.ok),
                    new ReviewInternetNoticeListener(this));

            // Showing Alert Message
            alertDialog.show();

        }
    }
}
