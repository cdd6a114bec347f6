/*
 * Handles a tap on the website text by opening a dialog that shows the stored address. Its OK
 * button opens the address through OpenWebsiteClickListener2, and its cancel button closes the
 * dialog through CancelWebsiteClickListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class WebsiteClickListener4 implements View.OnClickListener {

	final LoadFoodDetailsTask detailsTask;
	
	WebsiteClickListener4(LoadFoodDetailsTask task) {
		this.detailsTask = task;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(detailsTask.activity.context);
        
        alert.setTitle(detailsTask.activity.getString(R.string.view_website_in_browser_));
        alert.setMessage(detailsTask.activity.food.website);
        
        alert.setPositiveButton(detailsTask.activity.getString(R.string.ok), new OpenWebsiteClickListener2(this));
        alert.setNegativeButton(detailsTask.activity.getString(R.string.cancel), new CancelWebsiteClickListener(this));
        
        alert.create().show();
	}
	
}
