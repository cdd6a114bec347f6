/*
 * Click handler for the OK button of the assist sync failure alert; pressing it only closes the
 * dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AssistErrorListener implements DialogInterface.OnClickListener {
    final AssistSyncTask task;

    AssistErrorListener(AssistSyncTask assistsynctask) {
        this.task = assistsynctask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
