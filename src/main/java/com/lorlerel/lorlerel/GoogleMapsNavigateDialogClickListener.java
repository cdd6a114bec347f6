package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Navigation choice of the offline entertainment details (MapButtonClickListener). The maps button opens the place's geo: link, for example
 * "geo:3.1,101.7?q=3.1,101.7(Name)", in the app that handles it.
 */
class GoogleMapsNavigateDialogClickListener implements DialogInterface.OnClickListener {
	final MapButtonClickListener owner;

	GoogleMapsNavigateDialogClickListener(MapButtonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "%s", "geo:" + owner.owner.activity.entertainment.latitude + "," + owner.owner.activity.entertainment.longitude + "?q="
					+ owner.owner.activity.entertainment.latitude + "," + owner.owner.activity.entertainment.longitude + "(" + owner.owner.activity.entertainment.name + ")");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			owner.owner.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
