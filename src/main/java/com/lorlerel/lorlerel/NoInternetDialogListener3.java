/*
 * Handles the OK button of ConnectionCheckTask6's no-internet alert; clicking does nothing beyond
 * the dialog closing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoInternetDialogListener3 implements DialogInterface.OnClickListener {
    final ConnectionCheckTask6 parent;

    NoInternetDialogListener3(ConnectionCheckTask6 parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
