/*
 * OK button of the no-internet notice; it does nothing itself, so the notice closes only through
 * the dialog's own button handling.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewInternetNoticeListener implements DialogInterface.OnClickListener {
    final ReviewButtonClickListener parent;

    ReviewInternetNoticeListener(ReviewButtonClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
