/*
 * Handler for the No button of the shop removal prompt; pressing No only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RemoveShopCancelListener implements DialogInterface.OnClickListener {

    final RemoveShopClickListener owner;

    RemoveShopCancelListener(RemoveShopClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
