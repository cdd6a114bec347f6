/*
 * Handles the positive button of the no-accommodation-data dialog by opening DataManageActivity,
 * reaching the activity through the parent click listener, so the user can fetch data.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class VoucherAccommodationDataPositiveListener implements DialogInterface.OnClickListener {

    final VoucherAccommodationClickListener parent;

    VoucherAccommodationDataPositiveListener(VoucherAccommodationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent goData = new Intent(parent.activity.context, DataManageActivity.class);
        parent.activity.startActivity(goData);
    }
}
