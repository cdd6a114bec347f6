package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Navigation choice of the online accommodation details (NavigationClickListener2). The maps button opens the place's geo: link, for example
 * "geo:3.1,101.7?q=3.1,101.7(Name)", in the app that handles it.
 */
class NavigationChoiceListener implements DialogInterface.OnClickListener {
	final NavigationClickListener2 navigationListener;

	NavigationChoiceListener(NavigationClickListener2 navigationListener) {
		this.navigationListener = navigationListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "%s", "geo:" + navigationListener.parentTask.activity.accommodation.latitude + "," + navigationListener.parentTask.activity.accommodation.longitude + "?q="
					+ navigationListener.parentTask.activity.accommodation.latitude + "," + navigationListener.parentTask.activity.accommodation.longitude + "(" + navigationListener.parentTask.activity.accommodation.name + ")");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			navigationListener.parentTask.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
