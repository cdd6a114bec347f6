package com.lorlerel.lorlerel;

import android.os.AsyncTask;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

	final RefreshScheduler owner;
	RefreshTimerTask(RefreshScheduler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Timer threads have no looper; AsyncTasks are started on the UI thread.
		owner.activity.runOnUiThread(new Runnable() {
		public void run() {
		if (owner.activity.isNetworkAvailable()) {
			//If another load task already going, cancel it
			if (owner.activity.loadTask != null) {
	    		if(owner.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
	    			owner.activity.loadTask.cancel(true);
	    		}
	    	}
			owner.activity.reloading = true;
			owner.activity.loadTask = new LoadEntertainmentTask(owner.activity).execute();
		}
		}
		});
	}
}
