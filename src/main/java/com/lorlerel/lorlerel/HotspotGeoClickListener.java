/*
 * Handles a dialog button by opening the current hotspot in an app that accepts geo: URIs. It
 * reaches the hotspot through the task held by the DirectionsClickListener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class HotspotGeoClickListener implements DialogInterface.OnClickListener {

	final DirectionsClickListener owner;

	HotspotGeoClickListener(DirectionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		try {
            // Fills geo:%s,%s?q=%s,%s(%s), e.g. 3.1, 101.6 and "Park" give
            // geo:3.1,101.6?q=3.1,101.6(Park). Any exception while launching is only printed.
            String url = String.format(Locale.ENGLISH, "geo:%s,%s?q=%s,%s(%s)", this.owner.task.activity.hotspot.latitude,
            			this.owner.task.activity.hotspot.longitude, this.owner.task.activity.hotspot.latitude,
            			this.owner.task.activity.hotspot.longitude, this.owner.task.activity.hotspot.name);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.owner.task.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

}
