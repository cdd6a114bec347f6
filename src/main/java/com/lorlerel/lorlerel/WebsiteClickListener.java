/*
 * Asks the user to confirm before opening a website for one of three callers: the food details
 * task, the shop details task or the accommodation detail task. Each constructor sets exactly one
 * of the three task fields and leaves the other two null. onClick picks the dialog by testing them
 * in order: food, then shop, then accommodation. Each dialog shows the web address and wires its
 * OK and Cancel buttons to handlers that match the caller.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

// WebsiteClickListener to launch availabe apps to open the link
class WebsiteClickListener implements View.OnClickListener {
	/**
	 * Set only by the accommodation constructor; the last branch of onClick relies on it being
	 * non-null when the other two are null.
	 */
	final AccommodationDetailTask parentTask;
	final FetchFoodDetailsTask task;
	final ShopDetailTask parent;
	
	WebsiteClickListener(AccommodationDetailTask parentTask) {
		this.parentTask = parentTask;
		this.task = null;
		this.parent = null;
	}

	WebsiteClickListener(FetchFoodDetailsTask task) {
		this.parentTask = null;
		this.task = task;
		this.parent = null;
	}

	WebsiteClickListener(ShopDetailTask parent) {
		this.parentTask = null;
		this.task = null;
		this.parent = parent;
	}
	
	@Override
	public void onClick(View view) {
		if (task != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(task.activity.context);
			builder.setTitle(task.activity.getString(R.string.view_website_in_browser_));
			builder.setMessage(task.activity.food.website);
			builder.setPositiveButton(task.activity.getString(R.string.ok), new OpenWebsiteListener(this));
			builder.setNegativeButton(task.activity.getString(R.string.cancel), new CancelWebsiteListener(this));
			builder.create().show();
			return;
		}
		if (parent != null) {
			AlertDialog.Builder confirmCall = new AlertDialog.Builder(parent.activity.context);
			confirmCall.setTitle(parent.activity.getString(R.string.view_website_in_browser_));
			confirmCall.setMessage(parent.activity.shopInfo.website);
			confirmCall.setPositiveButton(parent.activity.getString(R.string.ok), new OpenWebsiteListener(this));
			confirmCall.setNegativeButton(parent.activity.getString(R.string.cancel), new WebsiteDialogCancelListener(this));
			confirmCall.create().show();
			return;
		}
    	// Reached only through the accommodation constructor, since the other two cases return
    	// above; its OK handler reads the website from parentTask's activity.
    	AlertDialog.Builder builder = new AlertDialog.Builder(parentTask.activity.context);
    	builder.setTitle(parentTask.activity.getString(R.string.view_website_in_browser_));
    	builder.setMessage(parentTask.activity.accommodation.website);
    	
    	builder.setPositiveButton(parentTask.activity.getString(R.string.ok), new OpenWebsiteListener2(this));
    	builder.setNegativeButton(parentTask.activity.getString(R.string.cancel), new WebsiteCancelListener(this));
    	
    	builder.create().show();
	}
}
