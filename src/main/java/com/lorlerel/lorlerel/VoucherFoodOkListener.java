/*
 * Handles OK on the food no-internet dialog; the click does nothing more, so the dialog closes by
 * itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherFoodOkListener implements DialogInterface.OnClickListener {

    final VoucherFoodClickListener parent;

    VoucherFoodOkListener(VoucherFoodClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
