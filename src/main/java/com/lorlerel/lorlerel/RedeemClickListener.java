/*
 * Starts the activity's QR scan for redemption only when a network connection is reported. Without
 * one it shows the internet notice instead, so no scan starts while offline.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class RedeemClickListener implements View.OnClickListener {
    final VoucherDetailActivity activity;

    RedeemClickListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isNetworkConnected()) {
            AlertDialog alert = new AlertDialog.Builder(activity.context).create();
            alert.setMessage(activity.getString(R.string.internet_notice));
            alert.setButton(activity.getString(R.string.ok), new RedeemDialogOkListener(this));
            alert.show();
        } else {
            activity.startQrScan();
        }
    }
}
