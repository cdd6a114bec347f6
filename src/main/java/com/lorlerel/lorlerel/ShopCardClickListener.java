/*
 * Handles a tap on the shop card. When the "Database" preference is "off", it opens
 * DiscoverShopActivity only if a shop sync date is stored, and otherwise offers DataManageActivity
 * through a dialog. For any other preference value, including an unset one, it needs a network
 * connection, and without one it shows an internet notice. The dialog buttons use the Shop
 * listener classes, each of which holds this listener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class ShopCardClickListener implements View.OnClickListener {
    final VoucherDetailActivity activity;

    ShopCardClickListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read on every tap so the current mode applies; the value is also written to the
        // activity's databaseStatus.
        activity.databaseStatus = activity.prefs.getString("Database", "");

        if (activity.databaseStatus.equals("off")) {
            // An absent LastSyncDateShop reads as "" and leads to the no-shop-data dialog.
            if (activity.prefs.getString("LastSyncDateShop", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setMessage(activity.getString(R.string.no_data_shop));

                builder.setPositiveButton(activity.getString(R.string.data_source), new ShopOpenDataManageListener(this));
                builder.setNegativeButton(activity.getString(R.string.cancel), new ShopDialogCancelListener(this));
                builder.show();
            } else {
                // Open up the shop page
                Intent intent = new Intent(activity.context, DiscoverShopActivity.class);
                intent.putExtra("FromWhere", "VoucherDetail");
                activity.startActivity(intent);
            }
        } else {
            if (activity.isNetworkConnected()) {
                // Open up the shop page
                Intent intent = new Intent(activity.context, DiscoverShopActivity.class);
                intent.putExtra("FromWhere", "VoucherDetail");
                activity.startActivity(intent);
            } else {
                AlertDialog alert = new AlertDialog.Builder(activity.context).create();
                alert.setMessage(activity.getString(R.string.internet_notice));

                alert.setButton(activity.getString(R.string.ok), new ShopDialogOkListener(this));

                alert.show();
            }
        }
    }
}
