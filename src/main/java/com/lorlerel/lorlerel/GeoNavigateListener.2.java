package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class GeoNavigateListener implements DialogInterface.OnClickListener
{
	final NavigationClickListener4 parent;
	
	GeoNavigateListener(NavigationClickListener4 parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		try
		{
			String url = String.format(Locale.ENGLISH, "geo:" + parent.task.activity.shopInfo.latitude + "," + parent.task.activity.shopInfo.longitude + "?q=" + parent.task.activity.shopInfo.latitude + "," + parent.task.activity.shopInfo.longitude + "(" + parent.task.activity.shopInfo.name + ")");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			parent.task.activity.startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
