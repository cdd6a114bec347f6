/*
 * Cancel button of the edit-review dialog; cancel() closes it without submitting the edited text.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class WriteReviewCancelListener implements DialogInterface.OnClickListener {
    final WriteReviewClickListener parent;

    WriteReviewCancelListener(WriteReviewClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
