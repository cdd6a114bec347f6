package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenWebsiteListener implements DialogInterface.OnClickListener {
	final WebsiteClickListener listener;

	OpenWebsiteListener(WebsiteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = listener.task.activity.food.website;

		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		listener.task.activity.startActivity(intent);
	}
}
