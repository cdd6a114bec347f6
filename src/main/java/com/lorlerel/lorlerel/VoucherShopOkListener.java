/*
 * Handles OK on the shop no-internet dialog; the click does nothing more, so the dialog closes by
 * itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherShopOkListener implements DialogInterface.OnClickListener {

    final VoucherShopClickListener parent;

    VoucherShopOkListener(VoucherShopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
