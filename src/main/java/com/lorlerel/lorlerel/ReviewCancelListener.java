/*
 * Cancel handler of the new-review dialog; cancelling closes it and drops the typed text without
 * any request.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final ReviewButtonListener owner;

    ReviewCancelListener(ReviewButtonListener reviewbuttonlistener)
    {
        owner = reviewbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
