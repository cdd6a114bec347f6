package com.lorlerel.lorlerel;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class WazeClickListener implements DialogInterface.OnClickListener {
	final NavigationClickListener listener;

	WazeClickListener(NavigationClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "waze://?ll=" + listener.task.activity.food.latitude + "," + listener.task.activity.food.longitude + "&navigate=yes");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			listener.task.activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
			listener.task.activity.startActivity(intent);
		}
	}
}
