/*
 * Opens DiscoverShopActivity from the voucher screen, with "FromWhere" set to "VoucherDetail". The
 * "Database" preference picks the mode: "off" needs a recorded shop sync date, and any other value
 * needs a network connection. When a requirement is missing, a dialog is shown instead.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class VoucherShopClickListener implements View.OnClickListener {

    final VoucherDetailActivity activity;

    VoucherShopClickListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The preference is read again on every click, so a change made on another screen applies
        // at once. A missing key gives "", which takes the online branch.
        activity.databaseStatus = activity.prefs.getString("Database", "");
        if (activity.databaseStatus.equals("off")) {
            // An empty sync date means no shop data has been stored locally, so the user is
            // offered the data screen or Cancel.
            if (activity.prefs.getString("LastSyncDateShop", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setMessage(activity.getString(R.string.no_data_shop));
                builder.setPositiveButton(activity.getString(R.string.data_source),
                        new VoucherShopDataPositiveListener(this));
                builder.setNegativeButton(activity.getString(R.string.cancel),
                        new VoucherShopCancelListener(this));
                builder.show();
            } else {
                Intent intent = new Intent(activity.context, DiscoverShopActivity.class);
                intent.putExtra("FromWhere", "VoucherDetail");
                activity.startActivity(intent);
            }
        } else if (activity.isNetworkConnected()) {
            Intent intent = new Intent(activity.context, DiscoverShopActivity.class);
            intent.putExtra("FromWhere", "VoucherDetail");
            activity.startActivity(intent);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setMessage(activity.getString(R.string.internet_notice));
            alertDialog.setButton(activity.getString(R.string.ok), new VoucherShopOkListener(this));
            alertDialog.show();
        }
    }
}
