/*
 * Closes the dialog whose button it is attached to. dialog.cancel() also fires any cancel listener
 * set on that dialog, and the stored activity is not used.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationDialogCancelListener2
    implements android.content.DialogInterface.OnClickListener
{

    final DiscoverAccommodationActivity activity;

    AccommodationDialogCancelListener2(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
