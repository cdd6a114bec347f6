package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/** 
 * This is the event that happen when user taps ok in the no result dialog
 */
class StationSearchNoResultListener implements DialogInterface.OnClickListener {
    final StationSearchTask task;

    StationSearchNoResultListener(StationSearchTask task) {
        this.task = task;
    }

    /**
     * Nothing to do: the AlertDialog button already dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
