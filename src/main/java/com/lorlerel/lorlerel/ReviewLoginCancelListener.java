/*
 * Cancel handler of the login-required prompt; it cancels the prompt without starting login or any
 * review request.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewLoginCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final ReviewButtonListener owner;

    ReviewLoginCancelListener(ReviewButtonListener reviewbuttonlistener)
    {
        owner = reviewbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
