/*
 * Opens the food's website in a browser when the confirm button of the website dialog is pressed.
 * It adds an http scheme when the stored address has none.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenWebsiteClickListener2 implements DialogInterface.OnClickListener {

	final WebsiteClickListener4 websiteListener;
	
	OpenWebsiteClickListener2(WebsiteClickListener4 websiteListener) {
		this.websiteListener = websiteListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = websiteListener.detailsTask.activity.food.website;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
        	url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        websiteListener.detailsTask.activity.startActivity(intent);
	}
	
}
