/*
 * Dialog button handler that finishes the voucher detail activity held by its VoucherDetailTask,
 * whatever the task's status.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    
    final VoucherDetailTask task;
    
    FinishActivityClickListener(VoucherDetailTask t) {
        task = t;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
    
}
