package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Navigation choice of the offline food details (DirectionsClickListener2). The maps button opens the place's geo: link, for example
 * "geo:3.1,101.7?q=3.1,101.7(Name)", in the app that handles it.
 */
class NavigationAppClickListener implements DialogInterface.OnClickListener {
	final DirectionsClickListener2 directionsListener;

	NavigationAppClickListener(DirectionsClickListener2 directionsListener) {
		this.directionsListener = directionsListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "%s", "geo:" + directionsListener.detailsTask.activity.food.latitude + "," + directionsListener.detailsTask.activity.food.longitude + "?q="
					+ directionsListener.detailsTask.activity.food.latitude + "," + directionsListener.detailsTask.activity.food.longitude + "(" + directionsListener.detailsTask.activity.food.name + ")");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			directionsListener.detailsTask.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
