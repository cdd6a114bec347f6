package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Opens Waze at the item's coordinates, or the store page if Waze is missing.
 */
class WazeNavigateListener implements DialogInterface.OnClickListener {
	
	final NavigateClickListener clickListener;

	WazeNavigateListener(NavigateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "waze://?ll=" +
					((InformationItem) clickListener.adapter.items.get(clickListener.position)).latitude + "," +
					((InformationItem) clickListener.adapter.items.get(clickListener.position)).longitude + "&" +
					"navigate=yes");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			clickListener.adapter.activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// Reached when no app handles the waze scheme.
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
			clickListener.adapter.activity.startActivity(intent);
		}
	}
}
