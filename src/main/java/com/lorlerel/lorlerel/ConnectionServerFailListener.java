/*
 * Handles OK on the server-failure dialog; the click does nothing more, so the dialog closes by
 * itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionServerFailListener implements DialogInterface.OnClickListener {

    final ConnectionCheckTask4 parent;

    ConnectionServerFailListener(ConnectionCheckTask4 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
