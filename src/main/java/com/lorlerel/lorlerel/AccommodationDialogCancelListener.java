/*
 * Cancel button handler for the no-accommodation-data dialog. The body is empty because the
 * AlertDialog dismisses itself after the button's listener returns.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationDialogCancelListener implements DialogInterface.OnClickListener {
    final AccommodationCardClickListener parent;

    AccommodationDialogCancelListener(AccommodationCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
