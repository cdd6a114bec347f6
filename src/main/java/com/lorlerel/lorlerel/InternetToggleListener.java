/*
 * Reloads the list when the watched compound button changes, whichever way it is toggled. In load
 * mode "off" it runs a SearchEntertainmentTask; otherwise, with a network, it cancels any running
 * load task and starts a new LoadEntertainmentTask, and without one it shows an internet notice.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CompoundButton;

class InternetToggleListener implements CompoundButton.OnCheckedChangeListener {

	final DiscoverEntertainmentActivity activity;
	
	InternetToggleListener(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
		
		if (activity.loadMode.equals("off")) {
			activity.reloading = true;
			if (activity.showLoading)
				activity.loadingView.setVisibility(View.VISIBLE);
			new SearchEntertainmentTask(activity).execute();
		} else {
			if (activity.isNetworkAvailable()){
				//If another load task already going, cancel it
				if (activity.loadTask != null) {
		    		// Only a RUNNING task is cancelled; cancel(true) may interrupt its worker
		    		// thread, so at most one load held in loadTask is active when the new one
		    		// starts.
		    		if(activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
		    			activity.loadTask.cancel(true);
		    		}
		    	}
				activity.reloading = true;
				if (activity.showLoading)
					activity.loadingView.setVisibility(View.VISIBLE);
				// Stored so the next reload or search can cancel it.
				activity.loadTask = new LoadEntertainmentTask(activity).execute();
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.internet_notice));
				alertDialog.setButton(activity.getString(R.string.ok), new CheckedDialogListener(this));
				alertDialog.show();
			}
		}
	}

}
