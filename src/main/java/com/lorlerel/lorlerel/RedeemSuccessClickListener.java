/*
 * Button handler for the successful-redemption dialog; its click does nothing, so the dialog
 * closes and the activity stays open.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RedeemSuccessClickListener implements DialogInterface.OnClickListener {
    
    final RedeemVoucherTask task;
    
    RedeemSuccessClickListener(RedeemVoucherTask t) {
        task = t;
    }
    
    @Override public void onClick(DialogInterface dialog, int which) {
        
    }
    
}
