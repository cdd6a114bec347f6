/*
 * Handles OK on the dialog about the next draw not being available; the click does nothing more,
 * so the dialog closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherDrawUnavailableOkListener implements DialogInterface.OnClickListener {

    final VoucherDrawTask parent;

    VoucherDrawUnavailableOkListener(VoucherDrawTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
