/*
 * Handles a tap on a row's navigate button. With no network it shows an alert; otherwise it offers
 * Waze, Google Maps or another app. The dialog's button listeners get this object and read the row
 * through its adapter and position. Google Maps and Others both use GeoClickListener2, so they
 * open the same geo: intent.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class NavigateClickListener3 implements View.OnClickListener
{
	final MedicalInfoAdapter	adapter;
	final int					position;
	
	NavigateClickListener3(MedicalInfoAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		// Network is checked at tap time, so a row drawn while online still alerts once the
		// connection drops.
		boolean status = AppUtils.isNetworkAvailable(adapter.context);
		
		if(!status)
		{
			AppUtils.showAlert(adapter.activity.getString(R.string.oops_), adapter.activity.getString(R.string.no_internet_connection_), adapter.context);
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
			builder.setTitle(adapter.activity.getString(R.string.how_to_go));
			builder.setMessage(adapter.activity.getString(R.string.choose_navigation_app_));
			builder.setNeutralButton(adapter.activity.getString(R.string.waze), new WazeClickListener2(this));
			builder.setNegativeButton(adapter.activity.getString(R.string.google_maps), new GeoClickListener2(this));
			builder.setPositiveButton(adapter.activity.getString(R.string.others), new GeoClickListener2(this));
			builder.show();
		}
	}
}
