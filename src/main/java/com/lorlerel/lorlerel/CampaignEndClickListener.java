/*
 * Dialog button handler that closes the voucher detail screen by finishing the activity held by
 * its VoucherDetailTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CampaignEndClickListener implements DialogInterface.OnClickListener {
    
    final VoucherDetailTask task;
    
    CampaignEndClickListener(VoucherDetailTask t) {
        task = t;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
    
}
