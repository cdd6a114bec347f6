/*
 * OK handler whose click does nothing. Any AlertDialog using it is dismissed by the dialog itself
 * after the press.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherDialogOkListener implements DialogInterface.OnClickListener {
    final VoucherDetailActivity activity;

    VoucherDialogOkListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
