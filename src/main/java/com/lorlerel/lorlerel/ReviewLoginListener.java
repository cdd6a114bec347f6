/*
 * Login handler of the login-required prompt: starts LoginActivity for a result with request code
 * 100, which returns to the activity's onActivityResult with that code.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class ReviewLoginListener
    implements android.content.DialogInterface.OnClickListener
{

    final ReviewButtonListener owner;

    ReviewLoginListener(ReviewButtonListener reviewbuttonlistener)
    {
        owner = reviewbuttonlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent(owner.activity.context, LoginActivity.class);
        owner.activity.startActivityForResult(intent, 100);
    }
}
