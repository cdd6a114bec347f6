package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/** 
 * This is the event that happen when user taps ok in the internet notice at BusSearchStationActivity
 */
class BusSearchStationInternetListener implements DialogInterface.OnClickListener {
    final BusSearchStationKeyListener keyListener;

    BusSearchStationInternetListener(BusSearchStationKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Nothing to do: the AlertDialog button closes the notice by itself.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
