/*
 * Handles a dialog button by asking Waze to navigate to the current hotspot's coordinates. If no
 * app handles the waze: URI, it opens the Waze store page instead.
 */
package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class HotspotWazeClickListener implements DialogInterface.OnClickListener {

	final DirectionsClickListener owner;

	HotspotWazeClickListener(DirectionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		try {
			String url = String.format(Locale.ENGLISH, "waze://?ll="
					+ this.owner.task.activity.hotspot.latitude + ","
					+ this.owner.task.activity.hotspot.longitude + "&navigate=yes");
			Intent wazeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this.owner.task.activity.startActivity(wazeIntent);
		} catch (ActivityNotFoundException ex) {
			// Waze is not installed: open its store page instead
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
		    this.owner.task.activity.startActivity(intent);
		}
	}

}
