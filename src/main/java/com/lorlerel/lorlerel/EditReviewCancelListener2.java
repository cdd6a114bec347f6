/*
 * Handles the cancel button of the edit-review dialog by cancelling that dialog, which discards
 * any typed text.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EditReviewCancelListener2 implements DialogInterface.OnClickListener {
    final EditReviewButtonListener2 outer;

    EditReviewCancelListener2(EditReviewButtonListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
