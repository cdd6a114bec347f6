package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

// WebsiteClickListener to launch availabe apps to open the link
class WebsiteClickListener implements View.OnClickListener {
	final AccommodationDetailTask parentTask;
	
	WebsiteClickListener(AccommodationDetailTask parentTask) {
		this.parentTask = parentTask;
	}
	
	@Override
	public void onClick(View view) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(parentTask.activity.context);
    	builder.setTitle(parentTask.activity.getString(R.string.view_website_in_browser_));
    	builder.setMessage(parentTask.activity.accommodation.website);
    	
    	builder.setPositiveButton(parentTask.activity.getString(R.string.ok), new OpenWebsiteListener2(this));
    	builder.setNegativeButton(parentTask.activity.getString(R.string.cancel), new WebsiteCancelListener(this));
    	
    	builder.create().show();
	}
}
