/*
 * Applies a choice from the category picker. The chosen category's name goes to the label, its id
 * to activity.state and its index to selectedIndex; then any running load is cancelled and the
 * list reloads through SearchEntertainmentTask in mode "off" or LoadEntertainmentTask otherwise.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

class ServerPickerListener implements DialogInterface.OnClickListener {

	final DiscoverEntertainmentActivity activity;
	ServerPickerListener(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the picked item's index into categories, e.g. choosing the third entry gives
		// which 2.
		activity.categoryText.setText(activity.categories.get(which).name);
		activity.state = activity.categories.get(which).id;
		activity.selectedIndex = which;
		
		//If another load task already going, cancel it
		if (activity.loadTask != null) {
    		if(activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
    			activity.loadTask.cancel(true);
    		}
    	}

		activity.reloading = true;
		if (activity.showLoading)
			activity.loadingView.setVisibility(View.VISIBLE);
		if (activity.loadMode.equals("off")) {
			new SearchEntertainmentTask(activity).execute();
		} else {
			activity.loadTask = new LoadEntertainmentTask(activity).execute();
		}
		
		// The picker is closed only after the reload has been started.
		dialog.cancel();
		
	}
}
