package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/** 
 * This is the event that happen when user taps ok in the no result dialog of the place search
 */
class PlaceDetailsNoResultListener implements DialogInterface.OnClickListener {
    final PlaceDetailsTask task;

    PlaceDetailsNoResultListener(PlaceDetailsTask task) {
        this.task = task;
    }

    /**
     * Nothing to do: an AlertDialog button already dismisses its dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
