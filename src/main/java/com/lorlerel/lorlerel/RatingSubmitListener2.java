/*
 * Validates a rating before sending it: zero stars shows a toast and keeps the dialog open, and
 * any other value dismisses it and starts HotspotRatingTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingSubmitListener2
    implements android.view.View.OnClickListener
{

    final RatingEditClickListener owner;
    final RatingBar ratingBar;
    final AlertDialog dialog;

    RatingSubmitListener2(RatingEditClickListener ratingedit, RatingBar ratingbar, AlertDialog alertdialog)
    {
        owner = ratingedit;
        ratingBar = ratingbar;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        // RatingBar reports 0 when no star is set, so an exact comparison with 0.0F catches an
        // untouched bar.
        if (ratingBar.getRating() == 0.0F)
        {
            Toast.makeText(owner.activity.context, owner.activity.getString(R.string.rating_hotspot_dialog_toast_for_zero_rate), Toast.LENGTH_SHORT).show();
        } else
        {
            // The rating is sent as float text, so three stars goes out as "3.0".
            dialog.dismiss();
            (new HotspotRatingTask(owner.activity)).execute(new String[] {
                Float.toString(ratingBar.getRating())
            });
        }
    }
}
