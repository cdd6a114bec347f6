/*
 * OK button handler for the accommodation card's internet notice. It does nothing, because
 * pressing the button already dismisses the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationDialogOkListener implements DialogInterface.OnClickListener {
    final AccommodationCardClickListener parent;

    AccommodationDialogOkListener(AccommodationCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
