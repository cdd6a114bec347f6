package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Keeps the task, but onClick ignores it and does nothing.
 */
class ServerFailOkListener implements DialogInterface.OnClickListener {

    final ConnectionCheckTask8 task;

    ServerFailOkListener(ConnectionCheckTask8 task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes itself; nothing else to do.
    }

}
