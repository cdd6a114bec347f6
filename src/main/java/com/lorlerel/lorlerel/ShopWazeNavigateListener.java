/*
 * Navigation button handler that opens the dedicated navigation app at the shop's coordinates with
 * navigation on. When no installed app handles its URI scheme, it opens that app's store page
 * instead.
 */
package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class ShopWazeNavigateListener implements DialogInterface.OnClickListener
{
	final MapNavigationClickListener parent;
	
	ShopWazeNavigateListener(MapNavigationClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		try
		{
			String url = String.format(Locale.ENGLISH, "waze://?ll=" + parent.parent.activity.shopInfo.latitude + "," + parent.parent.activity.shopInfo.longitude + "&navigate=yes");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			parent.parent.activity.startActivity(intent);		
		}
		catch(ActivityNotFoundException anfe)
		{
			// Waze is not installed, open its store page instead
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.waze"));
			parent.parent.activity.startActivity(intent);				
		}
		
	}

}
