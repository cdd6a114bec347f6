/*
 * Handles the Cancel button of the taxi dialog by cancelling that dialog, so no taxi screen is
 * opened.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class TaxiCancelListener implements DialogInterface.OnClickListener {
    TaxiCancelListener(TaxiSelectionClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    final TaxiSelectionClickListener selectionListener;
}
