/*
 * Handles the Cancel button of the direction dialog by cancelling that dialog so it closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class KliaDirectionCancelListener implements DialogInterface.OnClickListener {
    KliaDirectionCancelListener(KliaDirectionClickListener directionListener) {
        this.directionListener = directionListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    final KliaDirectionClickListener directionListener;
}
