/*
 * Handles OK on the no-internet alert from AccommodationCheckedListener. The click does nothing,
 * so the alert simply closes and no reload is retried.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationCheckedOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final AccommodationCheckedListener checkListener;

    AccommodationCheckedOkListener(AccommodationCheckedListener accommodationcheckedlistener)
    {
        checkListener = accommodationcheckedlistener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
