package com.lorlerel.lorlerel;

import android.app.AlertDialog;

class PullLoadListener implements com.handmark.pulltorefresh.library.m {

	final DiscoverEntertainmentActivity activity;
	PullLoadListener(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a() {
		if (!activity.pullLoading) {
			if (activity.loadMode.equals("off")) {
				if (!activity.searchMode) {
					activity.pullLoading = true;
					new SearchEntertainmentTask(activity).execute();
				} else {
					activity.pullLoading = false;
				}
    		} else {
    			if (!activity.searchMode) {
    				if (activity.hasInternet()){
						activity.pullLoading = true;
						activity.loadTask = new LoadEntertainmentTask(activity).execute();
					} else {
						AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
						alertDialog.setMessage(activity.getString(R.string.internet_notice));
						alertDialog.setButton(activity.getString(R.string.ok), new ConnectionDialogListener(this));
						alertDialog.show();
						activity.footerView.setVisibility(8);
					}
				} else {
					activity.pullLoading = false;
				}
    		}
		}
	}
}
