/*
 * Opens the details screen for a tapped accommodation row, passing the row's id under the
 * "accommodationid" extra. With the database setting "off" the screen opens straight away.
 * Otherwise it needs an available network, and without one the internet notice is shown instead.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AccommodationItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final DiscoverAccommodationActivity activity;

    AccommodationItemClickListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(activity.databaseSetting.equals("off"))
        {
            Intent intent = new Intent(activity.context, DiscoverAccommodationDetailsActivity.class);
            // Adapter position i is read from cachedItems at index i - 1, so tapping position 1
            // opens the first cached item. The list's row positions run one ahead of cachedItems.
            intent.putExtra("accommodationid", ((AccommodationInfo)activity.cachedItems.get(i - 1)).id);
            activity.startActivity(intent);
            return;
        }
        if(activity.isNetworkAvailable())
        {
            Intent intent1 = new Intent(activity.context, DiscoverAccommodationDetailsActivity.class);
            intent1.putExtra("accommodationid", ((AccommodationInfo)activity.cachedItems.get(i - 1)).id);
            activity.startActivity(intent1);
            return;
        }
        android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
        alertdialog.setMessage(activity.getString(com.lorlerel.lorlerel.R.string.internet_notice));
        alertdialog.setButton(activity.getString(com.lorlerel.lorlerel.R.string.ok), new AccommodationItemOkListener(this));
        alertdialog.show();
    }
}
