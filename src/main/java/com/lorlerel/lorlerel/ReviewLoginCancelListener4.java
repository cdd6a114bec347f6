/*
 * Handles the cancel button of the login-required prompt by cancelling it, so no login screen
 * opens.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewLoginCancelListener4 implements DialogInterface.OnClickListener {

    final ReviewButtonListener3 outer;

    ReviewLoginCancelListener4(ReviewButtonListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
