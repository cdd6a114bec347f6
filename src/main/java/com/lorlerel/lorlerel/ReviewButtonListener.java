/*
 * Click handler for the write-review control. It shows one of three dialogs: an internet notice
 * when offline, a login prompt when no UserAccountID is stored, or otherwise an empty review box
 * whose submit button validates before closing. Login starts through ReviewLoginListener, and
 * submitted text reaches HotspotReviewTask through ReviewTextSubmitListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class ReviewButtonListener
    implements android.view.View.OnClickListener
{

    final HotspotDetailsActivity activity;

    ReviewButtonListener(HotspotDetailsActivity hotspotdetailsactivity)
    {
        activity = hotspotdetailsactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.isNetworkAvailable())
        {
            // An empty stored id, including the "" default when the key is missing, counts as
            // logged out.
            if (activity.preferences.getString("UserAccountID", "").length() == 0)
            {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity.context);
                builder.setTitle(activity.getString(R.string.review));
                builder.setMessage(activity.getString(R.string.rate_and_review_required_login_message));
                builder.setPositiveButton(activity.getString(R.string.login), new ReviewLoginListener(this));
                builder.setNegativeButton(activity.getString(R.string.cancel), new ReviewLoginCancelListener(this));
                AlertDialog alertdialog = builder.create();
                alertdialog.show();
            } else
            {
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(activity.context);
                builder1.setTitle(activity.getString(R.string.review));
                builder1.setMessage(activity.getString(R.string.review_hotspot_dialog_message));
                // Starts empty, unlike the edit dialog, which is prefilled with the user's current
                // review.
                EditText edittext = new EditText(activity.context);
                edittext.setSingleLine(true);
                edittext.setImeOptions(0x40000000);
                builder1.setView(edittext);
                // The placeholder listener only makes the positive button exist; its click handler
                // is replaced after show().
                builder1.setPositiveButton(activity.getString(R.string.review), new ReviewSubmitNoOpListener(this));
                builder1.setNegativeButton(activity.getString(R.string.cancel), new ReviewCancelListener(this));
                AlertDialog alertdialog1 = builder1.create();
                // Shown first because getButton(-1), the positive button, returns the button only
                // once show() has created the dialog.
                alertdialog1.show();
                // Replace the positive button's handler so invalid input keeps the dialog open
                alertdialog1.getButton(-1).setOnClickListener(new ReviewTextSubmitListener(this, edittext, alertdialog1));
            }
        } else
        {
            AlertDialog alertdialog2 = (new android.app.AlertDialog.Builder(activity.context)).create();
            alertdialog2.setMessage(activity.getString(R.string.internet_notice));
            alertdialog2.setButton(activity.getString(R.string.ok), new InternetNoticeOkListener(this));
            alertdialog2.show();
        }
    }
}
