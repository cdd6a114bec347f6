/*
 * Handles the positive button of the no-shop-data dialog by opening DataManageActivity, reaching
 * the activity through the parent click listener, so the user can fetch data.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class VoucherShopDataPositiveListener implements DialogInterface.OnClickListener {

    final VoucherShopClickListener parent;

    VoucherShopDataPositiveListener(VoucherShopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent goData = new Intent(parent.activity.context, DataManageActivity.class);
        parent.activity.startActivity(goData);
    }
}
