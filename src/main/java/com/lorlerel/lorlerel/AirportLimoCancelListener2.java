/*
 * Closes the dialog its button belongs to via cancel(), which also fires that dialog's cancel
 * listener. The held AirportLimoRequestActivity is not used.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AirportLimoCancelListener2
    implements android.content.DialogInterface.OnClickListener
{

    final AirportLimoRequestActivity activity;

    AirportLimoCancelListener2(AirportLimoRequestActivity airportlimorequestactivity)
    {
        activity = airportlimorequestactivity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
