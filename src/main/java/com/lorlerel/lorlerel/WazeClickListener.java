/*
 * Dialog button handler that opens Waze navigation to the coordinates of the food entry when
 * foodTask is set, and to the embassy details otherwise. If no app can handle the waze: URI, the
 * resulting ActivityNotFoundException opens the Play Store page for com.waze instead, from the
 * same activity.
 */
package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

// waze link click listener
class WazeClickListener implements DialogInterface.OnClickListener {
	final NavigationClickListener listener;

	WazeClickListener(NavigationClickListener p) {
		listener = p;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		try {
			if (listener.foodTask != null) {
				String url = String.format(Locale.ENGLISH, "waze://?ll=" + listener.foodTask.activity.food.latitude + "," + listener.foodTask.activity.food.longitude + "&navigate=yes");
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				listener.foodTask.activity.startActivity(intent);
				return;
			}
			String url = String.format(Locale.ENGLISH, "waze://?ll=" + listener.task.activity.details.latitude + "," + listener.task.activity.details.longitude
					+ "&navigate=yes");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			listener.task.activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// The market intent is built once, and the same foodTask check as above picks the
			// activity that starts it.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
			if (listener.foodTask != null) {
				listener.foodTask.activity.startActivity(intent);
				return;
			}
			listener.task.activity.startActivity(intent);
		}
	}
}
