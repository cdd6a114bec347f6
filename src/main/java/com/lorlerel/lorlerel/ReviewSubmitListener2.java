package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ReviewSubmitListener2 implements DialogInterface.OnClickListener {
    final ReviewButtonListener3 outer;

    ReviewSubmitListener2(ReviewButtonListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Submission is handled by the listener set directly on the positive button
    }
}
