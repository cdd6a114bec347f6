/*
 * Handles the OK button of the no-internet alert raised by AccommodationButtonClickListener. The
 * click does nothing, and the alert closes through the standard AlertDialog button behaviour.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationButtonOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final AccommodationButtonClickListener buttonListener;

    AccommodationButtonOkListener(AccommodationButtonClickListener accommodationbuttonclicklistener)
    {
        buttonListener = accommodationbuttonclicklistener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
