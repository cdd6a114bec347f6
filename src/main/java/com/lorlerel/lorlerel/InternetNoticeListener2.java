package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Notice user for no Internet connection while performing task that requires Internet.
 */
class InternetNoticeListener2 implements DialogInterface.OnClickListener
{
    final UtilityItemClickListener owner;

    InternetNoticeListener2(UtilityItemClickListener owner)
    {
        this.owner = owner;
    }

    /**
     * Does nothing; the dialog closes itself after a button press.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {}
}
