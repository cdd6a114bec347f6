/*
 * Opens a dialog for editing the user's existing review, prefilled with the text now on screen, or
 * shows an internet notice when offline. Submission goes through EditReviewTextSubmitListener,
 * which validates the text before it closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class EditReviewButtonListener
    implements android.view.View.OnClickListener
{

    final HotspotDetailsActivity activity;

    EditReviewButtonListener(HotspotDetailsActivity hotspotdetailsactivity)
    {
        activity = hotspotdetailsactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.isNetworkAvailable())
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity.context);
            builder.setTitle(activity.getString(R.string.review));
            builder.setMessage(activity.getString(R.string.review_hotspot_dialog_message));
            EditText edittext = new EditText(activity.context);
            edittext.setSingleLine(true);
            // Prefilled from tvUserReview, which HotspotDetailsLoadTask sets to the user's saved
            // comment.
            edittext.setText(activity.tvUserReview.getText());
            builder.setView(edittext);
            // A positive button, even with a listener that does nothing, makes the button exist so
            // getButton(-1) can reach it after show().
            builder.setPositiveButton(activity.getString(R.string.review), new EditReviewSubmitNoOpListener(this));
            builder.setNegativeButton(activity.getString(R.string.cancel), new EditReviewCancelListener(this));
            AlertDialog alertdialog = builder.create();
            // getButton returns the button only once the dialog has been shown, so the handler
            // swap has to follow show().
            alertdialog.show();
            // Replace the positive button's handler so invalid input keeps the dialog open
            alertdialog.getButton(-1).setOnClickListener(new EditReviewTextSubmitListener(this, edittext, alertdialog));
        } else
        {
            AlertDialog alertdialog1 = (new android.app.AlertDialog.Builder(activity.context)).create();
            alertdialog1.setMessage(activity.getString(R.string.internet_notice));
            alertdialog1.setButton(activity.getString(R.string.ok), new EditInternetNoticeOkListener(this));
            alertdialog1.show();
        }
    }
}
