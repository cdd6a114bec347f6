/*
 * OK-button listener for the no-network alert shown on a food item click; onClick is empty because
 * an AlertDialog button already dismisses its dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodItemDialogListener implements DialogInterface.OnClickListener {
    final FoodItemClickListener owner;

    FoodItemDialogListener(FoodItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
