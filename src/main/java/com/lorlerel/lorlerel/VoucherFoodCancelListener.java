/*
 * Handles Cancel on the no-food-data dialog; the click does nothing, so the dialog simply closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherFoodCancelListener implements DialogInterface.OnClickListener {

    final VoucherFoodClickListener parent;

    VoucherFoodCancelListener(VoucherFoodClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
