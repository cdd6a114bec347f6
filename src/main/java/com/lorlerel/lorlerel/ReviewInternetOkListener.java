/*
 * Handles the OK button of the offline notice on the review path; it does nothing, so the dialog
 * just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewInternetOkListener implements DialogInterface.OnClickListener {
    final ReviewButtonListener3 outer;

    ReviewInternetOkListener(ReviewButtonListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
