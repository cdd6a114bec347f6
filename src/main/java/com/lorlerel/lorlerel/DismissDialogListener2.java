package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Button handler that does nothing, so the alert closes on the platform's default dismissal.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final ServerCheckTask task;

    DismissDialogListener2(ServerCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
