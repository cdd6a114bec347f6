/*
 * Handles OK on the draw error dialog: it finishes the voucher screen only when the task's
 * resultCode is -1, otherwise the dialog just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherDrawErrorOkListener implements DialogInterface.OnClickListener {

    final VoucherDrawTask parent;

    VoucherDrawErrorOkListener(VoucherDrawTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (parent.resultCode == -1) {
            parent.activity.finish();
        }
    }
}
