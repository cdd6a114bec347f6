/*
 * Handles the voucher button: without network it shows a notice, for a user with no stored account
 * ID it prompts to log in, and otherwise it opens the voucher detail screen with the account ID
 * and email. Both values are read from preferences on every click and cached on the fragment.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class VoucherButtonClickListener implements View.OnClickListener {
    final HotspotFragment fragment;

    VoucherButtonClickListener(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isNetworkAvailable()) {
            this.fragment.userAccountId = this.fragment.preferences.getString("UserAccountID", "");
            this.fragment.userEmail = this.fragment.preferences.getString("UserEmail", "");
            // No stored UserAccountID counts as not logged in, so the login prompt is shown and
            // the detail screen is not opened.
            if (this.fragment.userAccountId.equals("")) {
                AlertDialog.Builder promptDialog = new AlertDialog.Builder(this.fragment.activity);
                promptDialog.setTitle("Draw Voucher");
                promptDialog.setMessage(this.fragment.getString(R.string.voucher_login));
                promptDialog.setPositiveButton(this.fragment.getString(R.string.login), new VoucherLoginClickListener(this));
                promptDialog.setNegativeButton(this.fragment.getString(R.string.cancel), new VoucherCancelClickListener(this));
                promptDialog.create().show();
                return;
            }
            Intent voucherDetailIntent = new Intent(this.fragment.activity, VoucherDetailActivity.class);
            voucherDetailIntent.putExtra("useraccountid", this.fragment.userAccountId);
            voucherDetailIntent.putExtra("useremail", this.fragment.userEmail);
            this.fragment.startActivity(voucherDetailIntent);
            return;
        }
        // Reached only without network, since both other paths return.
        AlertDialog errorDialog = new AlertDialog.Builder(this.fragment.activity).create();
        errorDialog.setMessage(this.fragment.getString(R.string.internet_notice));
        errorDialog.setButton(this.fragment.getString(R.string.ok), new VoucherNoticeClickListener(this));
        errorDialog.show();
    }
}
