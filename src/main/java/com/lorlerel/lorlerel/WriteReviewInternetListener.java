/*
 * OK button of the no-internet notice from WriteReviewClickListener; it adds no action of its own.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class WriteReviewInternetListener implements DialogInterface.OnClickListener {
    final WriteReviewClickListener parent;

    WriteReviewInternetListener(WriteReviewClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
