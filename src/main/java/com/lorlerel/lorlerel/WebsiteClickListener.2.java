package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {
	final FetchFoodDetailsTask task;

	WebsiteClickListener(FetchFoodDetailsTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(task.activity.context);
		builder.setTitle(task.activity.getString(R.string.view_website_in_browser_));
		builder.setMessage(task.activity.food.website);
		builder.setPositiveButton(task.activity.getString(R.string.ok), new OpenWebsiteListener(this));
		builder.setNegativeButton(task.activity.getString(R.string.cancel), new CancelWebsiteListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
