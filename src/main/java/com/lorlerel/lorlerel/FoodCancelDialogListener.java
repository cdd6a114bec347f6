/*
 * Dialog button listener that cancels its dialog; cancel closes the dialog and also fires any
 * cancel listener set on it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodCancelDialogListener implements DialogInterface.OnClickListener {
    final DiscoverFoodActivity activity;

    FoodCancelDialogListener(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
