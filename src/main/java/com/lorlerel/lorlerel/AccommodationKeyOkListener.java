/*
 * Handles OK on the no-internet alert from AccommodationKeyListener. The click does nothing, so
 * the alert just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationKeyOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final AccommodationKeyListener keyListener;

    AccommodationKeyOkListener(AccommodationKeyListener accommodationkeylistener)
    {
        keyListener = accommodationkeylistener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
