/*
 * Button handler for the empty-history dialog; its click does nothing beyond the dialog closing
 * itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HistoryEmptyClickListener implements DialogInterface.OnClickListener {
    
    final VoucherHistoryTask task;
    
    HistoryEmptyClickListener(VoucherHistoryTask t) {
        task = t;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
    }
    
}
