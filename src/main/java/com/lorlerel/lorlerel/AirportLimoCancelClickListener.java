/*
 * Cancel handler for a dialog on the airport limo request screen. It only closes the dialog, and
 * the stored activity is not used.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AirportLimoCancelClickListener implements DialogInterface.OnClickListener {

    final AirportLimoRequestActivity activity;

    AirportLimoCancelClickListener(AirportLimoRequestActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

    }

}
