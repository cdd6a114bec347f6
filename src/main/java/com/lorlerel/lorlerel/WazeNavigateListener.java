package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Opens Waze at the item's coordinates, or the store page if Waze is missing. Built from a
 * NavigationClickListener4, it does the same for that task's shop.
 */
class WazeNavigateListener implements DialogInterface.OnClickListener {
	
	final NavigateClickListener clickListener;
	final NavigationClickListener4 parent;

	WazeNavigateListener(NavigateClickListener clickListener) {
		this.clickListener = clickListener;
		this.parent = null;
	}

	WazeNavigateListener(NavigationClickListener4 parent) {
		this.clickListener = null;
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (parent != null) {
				String url = String.format(Locale.ENGLISH, "waze://?ll=" + parent.task.activity.shopInfo.latitude + "," + parent.task.activity.shopInfo.longitude + "&navigate=yes");
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
				parent.task.activity.startActivity(intent);
				return;
			}
			String url = String.format(Locale.ENGLISH, "waze://?ll=" +
					((AssistHotline) clickListener.adapter.items.get(clickListener.position)).latitude + "," +
					((AssistHotline) clickListener.adapter.items.get(clickListener.position)).longitude + "&" +
					"navigate=yes");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			clickListener.adapter.activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// Reached when no app handles the waze scheme.
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
			if (parent != null) {
				parent.task.activity.startActivity(intent);
				return;
			}
			clickListener.adapter.activity.startActivity(intent);
		}
	}
}
