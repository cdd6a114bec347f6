/*
 * OK button of ConnectionCheckTask6's server-fail alert; clicking does nothing beyond the dialog
 * closing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServerFailDialogListener2 implements DialogInterface.OnClickListener {
    final ConnectionCheckTask6 parent;

    ServerFailDialogListener2(ConnectionCheckTask6 parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
