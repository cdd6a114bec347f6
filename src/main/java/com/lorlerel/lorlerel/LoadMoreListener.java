/*
 * Loads the next page when the list's last item comes into view.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class LoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	
	final InformationAssistActivity activity;

	LoadMoreListener(InformationAssistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// Nothing starts while loadingMore is set, so repeated scroll events start one load at a
		// time.
		if(!activity.loadingMore){
			if(activity.databaseMode.equals("off")){
				// Once loadFinished is set, there is no further page to fetch.
				if(activity.loadFinished){
					activity.loadingMore = false;
				}else{
					activity.loadingMore = true;
					(new AssistPageLoadTask(activity)).execute();
				}
			}else{
				if(activity.loadFinished){
					activity.loadingMore = false;
				}else{
					if(activity.isOnline()){
						activity.loadingMore = true;
						// Stored as currentTask so that a pull-to-refresh can cancel it.
						activity.currentTask = (new AssistListLoadTask(activity)).execute();
					}else{
						
						AlertDialog alert = new AlertDialog.Builder(activity.context).create();
						alert.setMessage(activity.getString(R.string.internet_notice));
						alert.setButton(activity.getString(R.string.ok), new LoadMoreCancelListener(this));
						alert.show();
						// The footer is hidden because no page is being loaded.
						activity.footerView.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
