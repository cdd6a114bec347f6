/*
 * OK button handler for the food card's internet notice. It is empty because the dialog already
 * closes on the press.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodDialogOkListener implements DialogInterface.OnClickListener {
    final FoodCardClickListener parent;

    FoodDialogOkListener(FoodCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
