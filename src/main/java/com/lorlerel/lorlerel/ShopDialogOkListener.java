/*
 * OK button handler for the shop card's internet notice. It is empty because pressing the button
 * already closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopDialogOkListener implements DialogInterface.OnClickListener {
    final ShopCardClickListener parent;

    ShopDialogOkListener(ShopCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
