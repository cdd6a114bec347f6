/*
 * Opens DiscoverAccommodationActivity from the voucher screen, with "FromWhere" set to
 * "VoucherDetail". The "Database" preference picks the mode: "off" needs a recorded accommodation
 * sync date, and any other value needs a network connection. When a requirement is missing, a
 * dialog is shown instead.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class VoucherAccommodationClickListener implements View.OnClickListener {

    final VoucherDetailActivity activity;

    VoucherAccommodationClickListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The preference is read again on every click, so a change made on another screen applies
        // at once. A missing key gives "", which takes the online branch.
        activity.databaseStatus = activity.prefs.getString("Database", "");
        if (activity.databaseStatus.equals("off")) {
            // An empty sync date means no accommodation data has been stored locally, so the user
            // is offered the data screen or Cancel.
            if (activity.prefs.getString("LastSyncDateAccommodation", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setMessage(activity.getString(R.string.no_data_accommodation));
                builder.setPositiveButton(activity.getString(R.string.data_source),
                        new VoucherAccommodationDataPositiveListener(this));
                builder.setNegativeButton(activity.getString(R.string.cancel),
                        new VoucherAccommodationCancelListener(this));
                builder.show();
            } else {
                Intent intent = new Intent(activity.context, DiscoverAccommodationActivity.class);
                intent.putExtra("FromWhere", "VoucherDetail");
                activity.startActivity(intent);
            }
        } else if (activity.isNetworkConnected()) {
            Intent intent = new Intent(activity.context, DiscoverAccommodationActivity.class);
            intent.putExtra("FromWhere", "VoucherDetail");
            activity.startActivity(intent);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setMessage(activity.getString(R.string.internet_notice));
            alertDialog.setButton(activity.getString(R.string.ok), new VoucherAccommodationOkListener(this));
            alertDialog.show();
        }
    }
}
