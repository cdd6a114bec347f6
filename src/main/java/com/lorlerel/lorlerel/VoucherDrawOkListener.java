/*
 * Handles OK on the successful draw dialog; the click does nothing more, so the dialog closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class VoucherDrawOkListener implements DialogInterface.OnClickListener {

    final VoucherDrawTask parent;

    VoucherDrawOkListener(VoucherDrawTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
