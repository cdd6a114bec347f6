/*
 * Positive button handler for the entertainment card's no-data dialog. It starts
 * DataManageActivity using the context and startActivity of the voucher detail activity held by
 * the parent card listener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class EntertainmentOpenDataManageListener implements DialogInterface.OnClickListener {
    final EntertainmentCardClickListener parent;

    EntertainmentOpenDataManageListener(EntertainmentCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.activity.context, DataManageActivity.class);
        parent.activity.startActivity(intent);
    }
}
