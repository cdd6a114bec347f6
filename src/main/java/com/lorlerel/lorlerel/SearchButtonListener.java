/*
 * Opens the location dialog from the search button. In offline mode it opens at once; in online
 * mode it opens only when a network is available. Otherwise an internet notice is shown.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class SearchButtonListener implements View.OnClickListener
{
	final DiscoverShopActivity activity;

	SearchButtonListener(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		if (activity.connectionMode.equals("off"))
			activity.showLocationDialog();
		else
		{
			if (activity.isNetworkAvailable())
				activity.showLocationDialog();
			else
			{
				// Nothing is retried after OK; the user has to press the button again.
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.internet_notice));
				alertDialog.setButton(activity.getString(R.string.ok), new SearchButtonNoticeListener(this));
				alertDialog.show();
			}
		}
	}
}
