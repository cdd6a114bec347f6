/*
 * Finishes the activity hosting the task's fragment when the server-failure dialog's button is
 * pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class BusStationFailFinishListener implements DialogInterface.OnClickListener {

    final BusStationLoadTask parent;

    BusStationFailFinishListener(BusStationLoadTask passed) {
        this.parent = passed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Finish activity
        parent.fragment.getActivity().finish();
    }
}
