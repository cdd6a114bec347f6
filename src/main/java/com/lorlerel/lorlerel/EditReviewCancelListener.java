/*
 * Cancel handler for the edit-review dialog; cancelling closes the dialog and sends nothing, so
 * the saved review stays as it was.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditReviewCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final EditReviewButtonListener owner;

    EditReviewCancelListener(EditReviewButtonListener editreviewbuttonlistener)
    {
        owner = editreviewbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
