/*
 * Handles OK on the accommodation no-internet dialog; the click does nothing more, so the dialog
 * closes by itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherAccommodationOkListener implements DialogInterface.OnClickListener {

    final VoucherAccommodationClickListener parent;

    VoucherAccommodationOkListener(VoucherAccommodationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
