/*
 * Handles Cancel on the no-shop-data dialog; the click does nothing, so the dialog simply closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherShopCancelListener implements DialogInterface.OnClickListener {

    final VoucherShopClickListener parent;

    VoucherShopCancelListener(VoucherShopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
