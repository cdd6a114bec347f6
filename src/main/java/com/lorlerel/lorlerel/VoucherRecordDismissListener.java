/*
 * Dialog button handler tied to the record activity; its click does nothing, leaving the dialog to
 * close itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherRecordDismissListener implements DialogInterface.OnClickListener {
    
    final VoucherRecordActivity activity;
    
    VoucherRecordDismissListener(VoucherRecordActivity a) {
        activity = a;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
    }
    
}
