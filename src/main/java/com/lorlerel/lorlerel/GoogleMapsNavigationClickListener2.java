package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Navigation choice of the offline accommodation details (NavigationChoiceClickListener). The maps button opens the place's geo: link, for example
 * "geo:3.1,101.7?q=3.1,101.7(Name)", in the app that handles it.
 */
class GoogleMapsNavigationClickListener2 implements DialogInterface.OnClickListener {
	final NavigationChoiceClickListener listener;

	GoogleMapsNavigationClickListener2(NavigationChoiceClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "geo:%s,%s?q=%s,%s(%s)", listener.detailsTask.activity.accommodation.latitude, listener.detailsTask.activity.accommodation.longitude,
					listener.detailsTask.activity.accommodation.latitude, listener.detailsTask.activity.accommodation.longitude, listener.detailsTask.activity.accommodation.name);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			listener.detailsTask.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
