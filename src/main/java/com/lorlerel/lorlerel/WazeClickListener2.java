/*
 * Opens Waze navigation to the row's coordinates when the Waze button of NavigateClickListener3's
 * dialog is pressed. If no app handles the waze: URI, startActivity throws
 * ActivityNotFoundException, and the market details page for the com.waze package opens instead.
 */
package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class WazeClickListener2 implements DialogInterface.OnClickListener
{
	final NavigateClickListener3	owner;
	
	WazeClickListener2(NavigateClickListener3 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			String navUri = String.format(Locale.ENGLISH, "waze://?ll=" + owner.adapter.items.get(owner.position).latitude + "," + owner.adapter.items.get(owner.position).longitude + "&navigate=yes");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(navUri));
			owner.adapter.activity.startActivity(intent);
		}
		catch(ActivityNotFoundException ex)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
			owner.adapter.activity.startActivity(intent);
		}
	}
}
