package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class WazeNavigateListener implements DialogInterface.OnClickListener
{
	final NavigationClickListener4 parent;
	
	WazeNavigateListener(NavigationClickListener4 parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		try
		{
			String url = String.format(Locale.ENGLISH, "waze://?ll=" + parent.task.activity.shopInfo.latitude + "," + parent.task.activity.shopInfo.longitude + "&navigate=yes");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			parent.task.activity.startActivity(intent);		
		}
		catch(ActivityNotFoundException anfe)
		{
			// Waze is not installed, open its store page instead
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.waze"));
			parent.task.activity.startActivity(intent);				
		}
		
	}

}
