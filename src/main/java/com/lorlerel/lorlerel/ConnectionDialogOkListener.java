/*
 * Handles the OK button of the no-internet dialog from ConnectionCheckTask9; it does nothing, so
 * the dialog just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionDialogOkListener implements DialogInterface.OnClickListener {
    final ConnectionCheckTask9 outer;
    ConnectionDialogOkListener(ConnectionCheckTask9 outer){
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
