/*
 * Placeholder positive-button listener for the edit-review dialog; it does nothing, because
 * EditReviewButtonListener2 rebinds that button after show().
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditReviewSubmitListener implements DialogInterface.OnClickListener {
    final EditReviewButtonListener2 outer;

    EditReviewSubmitListener(EditReviewButtonListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
