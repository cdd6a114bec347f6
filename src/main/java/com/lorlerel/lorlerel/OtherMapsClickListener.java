/*
 * Dialog button handler that opens the food place's coordinates in any app that handles geo: URIs,
 * reaching the place through the navigation listener's task and activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class OtherMapsClickListener implements DialogInterface.OnClickListener {
	final NavigationClickListener listener;

	OtherMapsClickListener(NavigationClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Latitude 3.5, longitude 101.25 and name Cafe give geo:3.5,101.25?q=3.5,101.25(Cafe).
			// A failure to start the activity is caught and printed.
			String url = String.format(Locale.ENGLISH, "geo:%s,%s?q=%s,%s(%s)", listener.foodTask.activity.food.latitude, listener.foodTask.activity.food.longitude, listener.foodTask.activity.food.latitude, listener.foodTask.activity.food.longitude, listener.foodTask.activity.food.name);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			listener.foodTask.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
