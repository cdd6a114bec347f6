/*
 * OK handler for the internet notice raised by EditReviewButtonListener; its empty onClick leaves
 * the button only closing the notice.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditInternetNoticeOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final EditReviewButtonListener owner;

    EditInternetNoticeOkListener(EditReviewButtonListener editreviewbuttonlistener)
    {
        owner = editreviewbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
