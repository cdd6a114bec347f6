/*
 * Handles OK on the no-internet alert from AccommodationSpinnerListener. The click does nothing,
 * so the alert just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationSpinnerOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final AccommodationSpinnerListener spinnerListener;

    AccommodationSpinnerOkListener(AccommodationSpinnerListener accommodationspinnerlistener)
    {
        spinnerListener = accommodationspinnerlistener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
