package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

class OtherMapsClickListener implements DialogInterface.OnClickListener {
	final NavigationClickListener listener;

	OtherMapsClickListener(NavigationClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			String url = String.format(Locale.ENGLISH, "geo:" + listener.task.activity.food.latitude + "," + listener.task.activity.food.longitude + "?q=" + listener.task.activity.food.latitude + "," + listener.task.activity.food.longitude + "(" + listener.task.activity.food.name + ")");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			listener.task.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
