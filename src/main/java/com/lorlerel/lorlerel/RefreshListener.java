/*
 * Handles pull-to-refresh on the information list by starting a fresh load: locally in "off" mode,
 * from the network when online, or with a blocking notice when not.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

class RefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<android.widget.ListView> {
	
	final InformationAssistActivity activity;

	RefreshListener(InformationAssistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<android.widget.ListView> refreshView) {
		if(activity.databaseMode.equals("off")){
			activity.offlineMode = true;
			if(activity.firstLoad){
				activity.progressBar.setVisibility(View.VISIBLE); // Show the progress bar
			}
			(new AssistPageLoadTask(activity)).execute();
		}else{
			if(activity.isOnline()){
				// A load that is still running is cancelled first, so it does not race the new
				// one.
				if(activity.currentTask != null && activity.currentTask.getStatus() == AsyncTask.Status.RUNNING){
					activity.currentTask.cancel(true);
				}
				activity.offlineMode = true;
				if(activity.firstLoad){
					activity.progressBar.setVisibility(View.VISIBLE); // Show the progress bar
				}
				// Stored so that the next refresh can cancel it.
				activity.currentTask = (new AssistListLoadTask(activity)).execute();
			}else{
				AlertDialog alert = new AlertDialog.Builder(activity.context).create();
				// The notice is not cancelable, so it closes only through OK, whose listener ends
				// the refresh indicator.
				alert.setCancelable(false);
				alert.setMessage(activity.getString(R.string.internet_notice));
				alert.setButton(activity.getString(R.string.ok), new RefreshRetryListener(this));
				alert.show();
			}
		}
	}
}
