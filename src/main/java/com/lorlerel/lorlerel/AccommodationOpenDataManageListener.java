/*
 * Handles the positive button of the no-accommodation-data dialog. It starts DataManageActivity
 * from the voucher detail activity, which it reaches through the parent card listener and whose
 * context it uses.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class AccommodationOpenDataManageListener implements DialogInterface.OnClickListener {
    final AccommodationCardClickListener parent;

    AccommodationOpenDataManageListener(AccommodationCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.activity.context, DataManageActivity.class);
        parent.activity.startActivity(intent);
    }
}
