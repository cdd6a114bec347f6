/*
 * Handler for the No button of the shop update prompt; pressing No only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UpdateShopCancelListener implements DialogInterface.OnClickListener {

    final UpdateShopClickListener owner;

    UpdateShopCancelListener(UpdateShopClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
