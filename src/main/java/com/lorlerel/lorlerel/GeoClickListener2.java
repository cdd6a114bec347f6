/*
 * Opens a map app on the row's coordinates when the Google Maps or Others button of
 * NavigateClickListener3's dialog is pressed; both buttons share this handler.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class GeoClickListener2 implements DialogInterface.OnClickListener
{
	final NavigateClickListener3	owner;
	
	GeoClickListener2(NavigateClickListener3 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// The coordinates appear twice, as the geo point and as the query, with the row name
			// in parentheses as the label. The doubles are concatenated, so only the name fills
			// the %s.
			String navUri = String.format(Locale.ENGLISH, "geo:" + owner.adapter.items.get(owner.position).latitude + "," + owner.adapter.items.get(owner.position).longitude + "?q=" + owner.adapter.items.get(owner.position).latitude + "," + owner.adapter.items.get(owner.position).longitude + "(%s)", owner.adapter.items.get(owner.position).name);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(navUri));
			owner.adapter.activity.startActivity(intent);
		}
		catch(Exception e)
		{
			// Any failure, such as no app handling the intent, is only printed; nothing is shown
			// to the user.
			e.printStackTrace();
		}
	}
}
