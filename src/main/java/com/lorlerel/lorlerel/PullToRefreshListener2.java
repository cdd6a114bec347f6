/*
 * When the list is pulled down, reloads the shop list from the first entry. Offline mode uses a
 * search task; online mode uses a fresh load task.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

class PullToRefreshListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<android.widget.ListView>
{
	final DiscoverShopActivity activity;

	PullToRefreshListener2(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<android.widget.ListView> refreshView)
	{
		if (activity.connectionMode.equals("off"))
		{
			activity.resetList = true;
			if (activity.noResult)
				activity.loadingView.setVisibility(View.VISIBLE);
			new ShopSearchTask(activity).execute();
		}
		else
		{
			if (activity.isNetworkAvailable())
			{
				// Cancelling keeps the older task's onPostExecute from running, so its page is not
				// added to the list this reload resets.
				if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
					activity.loadTask.cancel(true);
				activity.resetList = true;
				// The loading view appears only when the last load found nothing to show.
				if (activity.noResult)
					activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadTask = new ShopLoadTask(activity).execute();
			}
			else
			{
				// The alert is not cancellable, so OK is the only way out, and its listener ends
				// the refreshing state.
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setCancelable(false);
				alertDialog.setMessage(activity.getString(R.string.internet_notice));
				alertDialog.setButton(activity.getString(R.string.ok), new RefreshRetryListener2(this));
				alertDialog.show();
			}
		}
	}
}
