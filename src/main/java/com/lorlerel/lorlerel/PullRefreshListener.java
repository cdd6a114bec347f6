/*
 * Handles pull-to-refresh on the list. Mode "off" reruns SearchEntertainmentTask; otherwise, with
 * a network, any running load task is cancelled and a fresh LoadEntertainmentTask is stored in
 * loadTask. Without a network a notice appears whose OK button, through RefreshDialogListener,
 * ends the refresh indicator.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<android.widget.ListView> {

	final DiscoverEntertainmentActivity activity;
	PullRefreshListener(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<android.widget.ListView> refreshView) {
		if (activity.loadMode.equals("off")) {
			activity.reloading = true;
			if (activity.showLoading)
				activity.loadingView.setVisibility(View.VISIBLE);
			new SearchEntertainmentTask(activity).execute();
		} else {
			if (activity.isNetworkAvailable()){
				//If another load task already going, cancel it
				if (activity.loadTask != null) {
		    		// Only a RUNNING task is cancelled, so at most one load held in loadTask is
		    		// active when the refresh starts.
		    		if(activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
		    			activity.loadTask.cancel(true);
		    		}
		    	}
				activity.reloading = true;
				if (activity.showLoading)
					activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadTask = new LoadEntertainmentTask(activity).execute();
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				// The notice cannot be dismissed with back or an outside tap, so the user must
				// press OK, the only path here that calls onRefreshComplete for the offline case.
				alertDialog.setCancelable(false);
				alertDialog.setMessage(activity.getString(R.string.internet_notice));
				alertDialog.setButton(activity.getString(R.string.ok), new RefreshDialogListener(this));
				alertDialog.show();
			}
		}
	}
}
