/*
 * Cancel button of the review-text dialog; cancel() closes the dialog and runs any cancel listener
 * without submitting anything.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewCancelListener2 implements DialogInterface.OnClickListener {
    final ReviewButtonClickListener parent;

    ReviewCancelListener2(ReviewButtonClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
