package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Navigation choice of the online food details (NavigationClickListener). The maps button opens the place's geo: link, for example
 * "geo:3.1,101.7?q=3.1,101.7(Name)", in the app that handles it.
 */
class MapsClickListener implements DialogInterface.OnClickListener {
	final NavigationClickListener listener;

	MapsClickListener(NavigationClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "%s", "geo:" + listener.foodTask.activity.food.latitude + "," + listener.foodTask.activity.food.longitude + "?q="
					+ listener.foodTask.activity.food.latitude + "," + listener.foodTask.activity.food.longitude + "(" + listener.foodTask.activity.food.name + ")");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			listener.foodTask.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
