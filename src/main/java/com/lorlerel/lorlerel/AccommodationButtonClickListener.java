/*
 * Handles a tap on the location button. With the database setting "off" the location dialog opens
 * straight away. Otherwise it opens only when the network is available, and without a network an
 * alert shows the internet notice instead.
 */
package com.lorlerel.lorlerel;

import android.view.View;

class AccommodationButtonClickListener
    implements android.view.View.OnClickListener
{

    final DiscoverAccommodationActivity activity;

    AccommodationButtonClickListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onClick(View view)
    {
        // The local database path needs no connection, so no network check is made before opening
        // the dialog.
        if(activity.databaseSetting.equals("off"))
        {
            activity.showLocationDialog();
        } else
        {
            if(activity.isNetworkAvailable())
            {
                activity.showLocationDialog();
                return;
            }
            android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
            alertdialog.setMessage(activity.getString(com.lorlerel.lorlerel.R.string.internet_notice));
            alertdialog.setButton(activity.getString(com.lorlerel.lorlerel.R.string.ok), new AccommodationButtonOkListener(this));
            alertdialog.show();
            return;
        }
    }
}
