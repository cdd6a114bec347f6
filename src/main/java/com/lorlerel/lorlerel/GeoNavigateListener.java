/*
 * Builds a geo: URI from either a list row or the shop shown by a NavigationClickListener4's task
 * and asks the system to view it. Exactly one field is non-null, and the parent check decides
 * which source is read.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Opens any app handling geo URIs at the item's coordinates, labelled with its name. Built from a
 * NavigationClickListener4, it does the same for that task's shop.
 */
class GeoNavigateListener implements DialogInterface.OnClickListener {
	
	final NavigateClickListener clickListener;
	final NavigationClickListener4 parent;

	GeoNavigateListener(NavigateClickListener clickListener) {
		this.clickListener = clickListener;
		this.parent = null;
	}

	GeoNavigateListener(NavigationClickListener4 parent) {
		this.clickListener = null;
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (parent != null) {
				// For a shop at latitude 1.5, longitude 103.8 named Cafe, the URI is
				// "geo:1.5,103.8?q=1.5,103.8(Cafe)"; the "%s" format passes the string through
				// unchanged.
				String url = String.format(Locale.ENGLISH, "%s", "geo:" + parent.task.activity.shopInfo.latitude + "," + parent.task.activity.shopInfo.longitude + "?q=" + parent.task.activity.shopInfo.latitude + "," + parent.task.activity.shopInfo.longitude + "(" + parent.task.activity.shopInfo.name + ")");
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
				parent.task.activity.startActivity(intent);
				return;
			}
			// The row is looked up by the position captured when the navigate button was bound.
			String url = String.format(Locale.ENGLISH, "%s", "geo:" +
							((AssistHotline) clickListener.adapter.items.get(clickListener.position)).latitude + "," +
							((AssistHotline) clickListener.adapter.items.get(clickListener.position)).longitude + "?" +
							"q=" + ((AssistHotline) clickListener.adapter.items.get(clickListener.position)).latitude + "," +
							((AssistHotline) clickListener.adapter.items.get(clickListener.position)).longitude + "(" +
							((AssistHotline) clickListener.adapter.items.get(clickListener.position)).name + ")"
			);
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			clickListener.adapter.activity.startActivity(intent);
		} catch (Exception ex) {
			// Any failure, including no app handling geo: URIs, is only logged, and the dialog
			// closes without navigating.
			ex.printStackTrace();
		}
	}
}
