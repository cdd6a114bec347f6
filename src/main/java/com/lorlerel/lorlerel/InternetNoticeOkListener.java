/*
 * OK handler for ReviewButtonListener's internet notice; its empty onClick leaves the button only
 * closing the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final ReviewButtonListener owner;

    InternetNoticeOkListener(ReviewButtonListener reviewbuttonlistener)
    {
        owner = reviewbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
