/*
 * Dialog button handler that opens a geo: URI for the embassy's coordinates, labelled with its
 * name, in whatever app handles ACTION_VIEW.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

// geo link click listener
class GeoClickListener implements DialogInterface.OnClickListener {
	final NavigationClickListener listener;

	GeoClickListener(NavigationClickListener p) {
		listener = p;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Any exception here, including no app being able to handle the URI, is printed and
		// ignored.
		try {
			// geo url
			String url = String.format(Locale.ENGLISH, "%s", "geo:" + listener.task.activity.details.latitude + "," + listener.task.activity.details.longitude + "?q="
					+ listener.task.activity.details.latitude + "," + listener.task.activity.details.longitude + "(" + listener.task.activity.details.name + ")");
			// For example latitude 3.1, longitude 101.7 and name X give
			// "geo:3.1,101.7?q=3.1,101.7(X)". It reads listener.task, so it expects a listener
			// built from an EmbassyDetailTask.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			listener.task.activity.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
