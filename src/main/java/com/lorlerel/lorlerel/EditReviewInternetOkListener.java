/*
 * Handles the OK button of the offline notice on the edit-review path; it does nothing, so the
 * dialog just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditReviewInternetOkListener implements DialogInterface.OnClickListener {
    final EditReviewButtonListener2 outer;

    EditReviewInternetOkListener(EditReviewButtonListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
