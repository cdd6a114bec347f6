/*
 * When the confirm dialog's OK button is pressed, opens the accommodation's website in whatever
 * app handles the link.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// OpenWebsiteListener for the website link
// This listener will open the link with available app
class OpenWebsiteListener2 implements DialogInterface.OnClickListener {
	final WebsiteClickListener websiteListener;
	
	OpenWebsiteListener2(WebsiteClickListener websiteListener){
		this.websiteListener = websiteListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		String url = websiteListener.parentTask.activity.accommodation.website;
        if (!url.startsWith("http://") && !url.startsWith("https://")){
           url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        websiteListener.parentTask.activity.startActivity(intent);
    }
}
