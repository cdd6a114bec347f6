/*
 * OK button handler for the voucher refresh internet notice. It is empty because the AlertDialog
 * dismisses itself after the button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherRefreshDialogOkListener implements DialogInterface.OnClickListener {
    final VoucherRefreshClickListener parent;

    VoucherRefreshDialogOkListener(VoucherRefreshClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
