/*
 * Loads the next page when the last list item becomes visible. loadingMore keeps a second load
 * from starting while one is pending, and a true loadFinished skips the request. In mode "off" a
 * SearchEntertainmentTask runs; otherwise a LoadEntertainmentTask runs only with a network.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class PullLoadListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final DiscoverEntertainmentActivity activity;
	PullLoadListener(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		// While a load is pending, further end-of-list events are ignored.
		if (!activity.loadingMore) {
			if (activity.loadMode.equals("off")) {
				if (!activity.loadFinished) {
					activity.loadingMore = true;
					new SearchEntertainmentTask(activity).execute();
				} else {
					activity.loadingMore = false;
				}
    		} else {
    			if (!activity.loadFinished) {
    				if (activity.isNetworkAvailable()){
						activity.loadingMore = true;
						activity.loadTask = new LoadEntertainmentTask(activity).execute();
					} else {
						AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
						alertDialog.setMessage(activity.getString(R.string.internet_notice));
						alertDialog.setButton(activity.getString(R.string.ok), new ConnectionDialogListener(this));
						alertDialog.show();
						// Offline, no load starts, so the footer spinner is hidden and loadingMore
						// stays false, letting the next scroll to the end retry.
						activity.footerProgressView.setVisibility(View.GONE);
					}
				} else {
					activity.loadingMore = false;
				}
    		}
		}
	}
}
