/*
 * Handles Cancel on the no-accommodation-data dialog; the click does nothing, so the dialog simply
 * closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherAccommodationCancelListener implements DialogInterface.OnClickListener {

    final VoucherAccommodationClickListener parent;

    VoucherAccommodationCancelListener(VoucherAccommodationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
