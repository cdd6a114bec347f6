/*
 * Finishes the activity hosting the check task's fragment when the connection-failure dialog's
 * button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionFailFinishListener implements DialogInterface.OnClickListener {

    final ConnectionCheckTask5 task;

    ConnectionFailFinishListener(ConnectionCheckTask5 passed) {
        this.task = passed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Finish activity
        task.fragment.getActivity().finish();
    }
}
