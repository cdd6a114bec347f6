package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Opens any app handling geo URIs at the item's coordinates, labelled with its name.
 */
class GeoNavigateListener implements DialogInterface.OnClickListener {
	
	final NavigateClickListener clickListener;

	GeoNavigateListener(NavigateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Latitude 3.15, longitude 101.7 and name "Museum" give
			// "geo:3.15,101.7?q=3.15,101.7(Museum)".
			String url = String.format(Locale.ENGLISH, "geo:" +
							((InformationItem) clickListener.adapter.items.get(clickListener.position)).latitude + "," +
							((InformationItem) clickListener.adapter.items.get(clickListener.position)).longitude + "?" +
							"q=" + ((InformationItem) clickListener.adapter.items.get(clickListener.position)).latitude + "," +
							((InformationItem) clickListener.adapter.items.get(clickListener.position)).longitude + "(" +
							((InformationItem) clickListener.adapter.items.get(clickListener.position)).name + ")"
			);
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			clickListener.adapter.activity.startActivity(intent);
		} catch (Exception ex) {
			// Any failure, including no matching app, is only logged.
			ex.printStackTrace();
		}
	}
}
