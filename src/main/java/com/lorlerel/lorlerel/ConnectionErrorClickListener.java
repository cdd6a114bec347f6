/*
 * Dialog button handler for the general error dialog: it finishes the task's activity only when
 * the task's status is -1, otherwise the dialog just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ConnectionErrorClickListener implements DialogInterface.OnClickListener {
    
    final VoucherDetailTask task;
    
    ConnectionErrorClickListener(VoucherDetailTask t) {
        task = t;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
        if (task.status == -1) {
            task.activity.finish();
        }
    }
    
}
