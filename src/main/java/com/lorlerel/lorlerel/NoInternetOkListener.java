package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Keeps the task, but onClick ignores it and does nothing.
 */
class NoInternetOkListener implements DialogInterface.OnClickListener {

    final ConnectionCheckTask8 task;

    NoInternetOkListener(ConnectionCheckTask8 task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes itself; nothing else to do.
    }

}
