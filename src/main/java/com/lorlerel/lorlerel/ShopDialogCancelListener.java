/*
 * Cancel button handler for the no-shop-data dialog. Nothing runs, because the AlertDialog
 * dismisses itself on the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopDialogCancelListener implements DialogInterface.OnClickListener {
    final ShopCardClickListener parent;

    ShopDialogCancelListener(ShopCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
