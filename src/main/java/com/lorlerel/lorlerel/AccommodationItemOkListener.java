/*
 * Handles OK on the no-internet alert from AccommodationItemClickListener. Its click does nothing,
 * so the alert closes and no details screen is opened.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationItemOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final AccommodationItemClickListener itemListener;

    AccommodationItemOkListener(AccommodationItemClickListener accommodationitemclicklistener)
    {
        itemListener = accommodationitemclicklistener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
