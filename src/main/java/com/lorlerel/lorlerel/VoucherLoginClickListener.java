/*
 * Login-button handler for the voucher prompt that starts LoginActivity from the fragment for a
 * result under request code 100, so the fragment receives the outcome.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class VoucherLoginClickListener implements DialogInterface.OnClickListener {
    final VoucherButtonClickListener owner;

    VoucherLoginClickListener(VoucherButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        this.owner.fragment.startActivityForResult(new Intent(this.owner.fragment.activity, LoginActivity.class), 100);
    }
}
