/*
 * Cancel button of the accommodation website dialog; it cancels the dialog so the link is not
 * opened.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class WebsiteCancelListener implements DialogInterface.OnClickListener {
	final WebsiteClickListener websiteListener;
	
	WebsiteCancelListener(WebsiteClickListener websiteListener) {
		this.websiteListener = websiteListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
