/*
 * Cancel button handler for the no-food-data dialog. Nothing runs, because the AlertDialog
 * dismisses itself on the press.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodDialogCancelListener implements DialogInterface.OnClickListener {
    final FoodCardClickListener parent;

    FoodDialogCancelListener(FoodCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
