/*
 * Handles taps on the map button of the shop details screen. With no network it shows an alert.
 * Otherwise it offers three navigation choices, and each button's listener launches an app at the
 * shop's coordinates.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class MapNavigationClickListener implements View.OnClickListener
{
	final ShopDetailsLoadTask parent;
	
	MapNavigationClickListener(ShopDetailsLoadTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v) 
	{
		// Connectivity is checked on each tap, so the state at click time decides which dialog
		// appears.
		if(!AppUtils.isNetworkAvailable(parent.activity.context))
		{
			AppUtils.showAlert(parent.activity.getString(R.string.oops_), parent.activity.getString(R.string.no_internet_connection_), parent.activity.context);
		}
		else
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(parent.activity.context);
			dialog.setTitle(parent.activity.getString(R.string.how_to_go));
			dialog.setMessage(parent.activity.getString(R.string.choose_navigation_app_));
			// The neutral, negative and positive buttons open the dedicated navigation app, the
			// maps app, and a generic geo intent that any map app may handle.
			dialog.setNeutralButton(parent.activity.getString(R.string.waze), new ShopWazeNavigateListener(this));
			dialog.setNegativeButton(parent.activity.getString(R.string.google_maps), new GoogleMapsNavigateListener(this));
			dialog.setPositiveButton(parent.activity.getString(R.string.others), new ShopGeoNavigateListener(this));
			dialog.show();
		}
	}

}
