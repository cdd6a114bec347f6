/*
 * Generic navigation choice: builds a geo: URI from the shop's coordinates and name, so any app
 * that handles ACTION_VIEW on it can show the location.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class ShopGeoNavigateListener implements DialogInterface.OnClickListener
{
	final MapNavigationClickListener parent;
	
	ShopGeoNavigateListener(MapNavigationClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		try
		{
			// The result has the form geo:lat,lon?q=lat,lon(name), where the q part places a
			// labelled marker at the shop.
			String url = String.format(Locale.ENGLISH, "%s", "geo:" + parent.parent.activity.shopInfo.latitude + "," + parent.parent.activity.shopInfo.longitude + "?q=" + parent.parent.activity.shopInfo.latitude + "," + parent.parent.activity.shopInfo.longitude + "(" + parent.parent.activity.shopInfo.name + ")");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			parent.parent.activity.startActivity(intent);
		}
		catch(Exception e)
		{
			// Any failure, including having no app for the intent, is logged, and the tap then
			// does nothing more.
			e.printStackTrace();
		}
	}

}
