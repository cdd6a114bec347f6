package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/** 
 * This is the event that cancels the dialog when its button is tapped in AirportLimoRequestActivity
 */
class AirportLimoCancelListener implements DialogInterface.OnClickListener {
    final AirportLimoRequestActivity activity;

    AirportLimoCancelListener(AirportLimoRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
