package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Navigation choice of the shop details, online (NavigationClickListener4) and offline
 * (MapNavigationClickListener), and of an assist row (NavigateClickListener) or a halal row
 * (NavigateClickListener2); the owners that are not used are null. The maps button opens the
 * shop's geo: link, for example "geo:3.1,101.7?q=3.1,101.7(Name)", in the app that handles it.
 */
class GoogleMapsNavigateListener implements DialogInterface.OnClickListener {
	final NavigationClickListener4 listener;
	final MapNavigationClickListener mapListener;
	final NavigateClickListener assistListener;
	final NavigateClickListener2 halalListener;

	GoogleMapsNavigateListener(NavigationClickListener4 listener) {
		this.listener = listener;
		this.mapListener = null;
		this.assistListener = null;
		this.halalListener = null;
	}

	GoogleMapsNavigateListener(MapNavigationClickListener mapListener) {
		this.listener = null;
		this.mapListener = mapListener;
		this.assistListener = null;
		this.halalListener = null;
	}

	GoogleMapsNavigateListener(NavigateClickListener assistListener) {
		this.listener = null;
		this.mapListener = null;
		this.assistListener = assistListener;
		this.halalListener = null;
	}

	GoogleMapsNavigateListener(NavigateClickListener2 halalListener) {
		this.listener = null;
		this.mapListener = null;
		this.assistListener = null;
		this.halalListener = halalListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (assistListener != null || halalListener != null) {
			openRow();
			return;
		}
		DiscoverShopDetailsActivity activity = (listener != null) ? listener.task.activity : mapListener.parent.activity;
		try {
			String url = String.format(Locale.ENGLISH, "%s", "geo:" + activity.shopInfo.latitude + "," + activity.shopInfo.longitude + "?q="
					+ activity.shopInfo.latitude + "," + activity.shopInfo.longitude + "(" + activity.shopInfo.name + ")");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The assist or halal row the listener was built with, labelled with its name.
	 */
	private void openRow() {
		try {
			double latitude, longitude;
			String label;
			android.app.Activity activity;
			if (assistListener != null) {
				AssistHotline item = (AssistHotline) assistListener.adapter.items.get(assistListener.position);
				latitude = item.latitude;
				longitude = item.longitude;
				label = item.name;
				activity = assistListener.adapter.activity;
			} else {
				PlaceItem item = (PlaceItem) halalListener.adapter.places.get(halalListener.position);
				latitude = item.latitude;
				longitude = item.longitude;
				label = item.name;
				activity = halalListener.adapter.activity;
			}
			String url = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + label + ")";
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
