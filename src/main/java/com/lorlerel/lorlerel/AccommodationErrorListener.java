/*
 * Click handler for the OK button of the accommodation sync failure alert; its empty onClick
 * leaves closing to the dialog itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationErrorListener implements DialogInterface.OnClickListener {
    final AccommodationSyncTask task;

    AccommodationErrorListener(AccommodationSyncTask accommodationsynctask) {
        this.task = accommodationsynctask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {}
}
