/*
 * Cancel-button handler for the voucher login prompt; it cancels the dialog without opening the
 * login screen.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherCancelClickListener implements DialogInterface.OnClickListener {
    final VoucherButtonClickListener owner;

    VoucherCancelClickListener(VoucherButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        dialog.cancel();
    }
}
