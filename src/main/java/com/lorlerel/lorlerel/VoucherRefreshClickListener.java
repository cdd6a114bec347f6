/*
 * Retries the voucher draw on a tap. With a network connection it starts a new VoucherDrawTask for
 * the activity; without one it shows only the internet notice.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class VoucherRefreshClickListener implements View.OnClickListener {
    final VoucherDetailActivity activity;

    VoucherRefreshClickListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isNetworkConnected()) {
            AlertDialog alert = new AlertDialog.Builder(activity.context).create();
            alert.setMessage(activity.getString(R.string.internet_notice));
            alert.setButton(activity.getString(R.string.ok), new VoucherRefreshDialogOkListener(this));
            alert.show();
        } else {
            // A new task is created on every tap because an AsyncTask instance can be executed
            // only once.
            VoucherDrawTask task = new VoucherDrawTask(activity);
            task.execute(new Void[0]);
        }
    }
}
