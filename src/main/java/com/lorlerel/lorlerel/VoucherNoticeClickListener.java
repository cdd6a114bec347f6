/*
 * OK-button handler for the voucher no-network notice; it holds its owning listener and performs
 * no action on click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherNoticeClickListener implements DialogInterface.OnClickListener {
    final VoucherButtonClickListener owner;

    VoucherNoticeClickListener(VoucherButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
    }
}
