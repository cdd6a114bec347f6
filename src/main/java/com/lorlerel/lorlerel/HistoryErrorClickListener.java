/*
 * Button handler for the history load-failure dialog; clicking it finishes the redemption history
 * activity held by the task.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HistoryErrorClickListener implements DialogInterface.OnClickListener {
    
    final VoucherHistoryTask task;
    
    HistoryErrorClickListener(VoucherHistoryTask t) {
        task = t;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
        
        task.activity.finish();
    }
    
}
