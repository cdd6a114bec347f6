/*
 * Button handler for the failed-redemption dialog; it finishes the voucher detail activity only
 * when the redeem task's status is -1.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RedeemFailClickListener implements DialogInterface.OnClickListener {
    
    final RedeemVoucherTask task;
    
    RedeemFailClickListener(RedeemVoucherTask t) {
        task = t;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
        if (task.status == -1) {
            task.activity.finish();
        }
    }
    
}
