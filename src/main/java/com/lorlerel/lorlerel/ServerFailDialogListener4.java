/*
 * OK-button listener for the server-unreachable alert shown by CheckConnectionTask; the empty
 * onClick relies on AlertDialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServerFailDialogListener4 implements DialogInterface.OnClickListener {
    final CheckConnectionTask owner;

    ServerFailDialogListener4(CheckConnectionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
