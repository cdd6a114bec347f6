/*
 * Cancel handler held for a RatingEditClickListener; it cancels the dialog, closing it without
 * starting HotspotRatingTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingCancelListener2 implements DialogInterface.OnClickListener
{
    final RatingEditClickListener owner;

    RatingCancelListener2(RatingEditClickListener ratingedit)
    {
        owner = ratingedit;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
