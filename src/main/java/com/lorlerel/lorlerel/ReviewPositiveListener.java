/*
 * Empty handler that gives the review dialog its positive button; the submit logic is attached
 * later as ReviewSubmitClickListener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewPositiveListener implements DialogInterface.OnClickListener {
    final ReviewButtonClickListener parent;

    ReviewPositiveListener(ReviewButtonClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        //do nothing
    }
}
