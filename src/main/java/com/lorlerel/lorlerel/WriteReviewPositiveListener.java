/*
 * Empty handler that gives the edit dialog a positive button; WriteReviewSubmitListener replaces
 * its click handling after show().
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class WriteReviewPositiveListener implements DialogInterface.OnClickListener {
    final WriteReviewClickListener parent;

    WriteReviewPositiveListener(WriteReviewClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        //do nothing
    }
}
