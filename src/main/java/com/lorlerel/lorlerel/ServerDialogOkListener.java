/*
 * Handles the OK button of the server-failure dialog from ConnectionCheckTask9; it does nothing,
 * so the dialog just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ServerDialogOkListener implements DialogInterface.OnClickListener {
    final ConnectionCheckTask9 outer;
    ServerDialogOkListener(ConnectionCheckTask9 outer){
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
