/*
 * Handles the Cancel button of the train dialog by cancelling that dialog, so no train screen is
 * opened.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class TrainCancelListener implements DialogInterface.OnClickListener {
    TrainCancelListener(TrainSelectionClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    final TrainSelectionClickListener selectionListener;
}
