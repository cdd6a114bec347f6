package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Navigation choice of the online entertainment details (NavigationClickListener3). The maps button opens the place's geo: link, for example
 * "geo:3.1,101.7?q=3.1,101.7(Name)", in the app that handles it.
 */
class GoogleMapsClickListener3 implements DialogInterface.OnClickListener {
	final NavigationClickListener3 listener;

	GoogleMapsClickListener3(NavigationClickListener3 listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "%s", "geo:" + listener.task.activity.entertainment.latitude + "," + listener.task.activity.entertainment.longitude + "?q="
					+ listener.task.activity.entertainment.latitude + "," + listener.task.activity.entertainment.longitude + "(" + listener.task.activity.entertainment.name + ")");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			listener.task.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
