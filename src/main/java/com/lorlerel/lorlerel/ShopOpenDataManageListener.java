/*
 * Positive button handler for the no-shop-data dialog. It starts DataManageActivity from the
 * voucher detail activity held by the parent shop card listener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class ShopOpenDataManageListener implements DialogInterface.OnClickListener {
    final ShopCardClickListener parent;

    ShopOpenDataManageListener(ShopCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.activity.context, DataManageActivity.class);
        parent.activity.startActivity(intent);
    }
}
