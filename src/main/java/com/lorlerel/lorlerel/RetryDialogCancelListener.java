/*
 * OK-button listener for the retry notice shown by FoodRetryClickListener; its empty onClick
 * leaves closing to the dialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RetryDialogCancelListener implements DialogInterface.OnClickListener {
    final FoodRetryClickListener owner;

    RetryDialogCancelListener(FoodRetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
