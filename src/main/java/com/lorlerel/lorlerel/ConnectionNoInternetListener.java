/*
 * Handles OK on the no-internet dialog; the click does nothing more, so the dialog closes by
 * itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionNoInternetListener implements DialogInterface.OnClickListener {

    final ConnectionCheckTask4 parent;

    ConnectionNoInternetListener(ConnectionCheckTask4 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
