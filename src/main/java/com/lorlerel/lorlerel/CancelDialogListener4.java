/*
 * Negative-button handler with an empty body, so pressing the button only lets the AlertDialog
 * close itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Just close the alert dialog.
 */
class CancelDialogListener4 implements DialogInterface.OnClickListener
{
    final UtilityItemClickListener owner;

    CancelDialogListener4(UtilityItemClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {}
}
