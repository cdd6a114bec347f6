/*
 * Finishes the activity hosting the load task's fragment when the non-cancelable failure dialog's
 * button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NearbyFailFinishListener implements DialogInterface.OnClickListener {

    final NearbyStationLoadTask parent;

    NearbyFailFinishListener(NearbyStationLoadTask passed) {
        this.parent = passed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Finish activity
        parent.fragment.getActivity().finish();
    }
}
