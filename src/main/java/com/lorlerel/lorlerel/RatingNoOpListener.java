/*
 * Click handler tied to a RatingEditClickListener whose onClick does nothing; on an AlertDialog
 * button the click still closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RatingNoOpListener
    implements android.content.DialogInterface.OnClickListener
{

    final RatingEditClickListener owner;

    RatingNoOpListener(RatingEditClickListener ratingedit)
    {
        owner = ratingedit;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
