/*
 * Placeholder for the new-review dialog's positive button; ReviewButtonListener replaces that
 * button's click handler after show(), so it is not reached there.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewSubmitNoOpListener
    implements android.content.DialogInterface.OnClickListener
{

    final ReviewButtonListener owner;

    ReviewSubmitNoOpListener(ReviewButtonListener reviewbuttonlistener)
    {
        owner = reviewbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
