/*
 * Placeholder for the edit-review dialog's positive button; that button's click handler is
 * replaced after show(), so this onClick is not reached there.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditReviewSubmitNoOpListener
    implements android.content.DialogInterface.OnClickListener
{

    final EditReviewButtonListener owner;

    EditReviewSubmitNoOpListener(EditReviewButtonListener editreviewbuttonlistener)
    {
        owner = editreviewbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
