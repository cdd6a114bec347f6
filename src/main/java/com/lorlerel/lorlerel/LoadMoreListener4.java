/*
 * Loads the next page when the list's last row becomes visible. It uses the offline search or the
 * online load task, depending on connection mode.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class LoadMoreListener4 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{
	final DiscoverShopActivity activity;
	
	LoadMoreListener4(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}
	
	public void onLastItemVisible()
	{
		// loadingMore blocks a second page request while one is running. ShopLoadTask reads it to
		// send the current list size as the start position, and clears it when done.
		if (!activity.loadingMore)
		{
			if (activity.connectionMode.equals("off"))
			{
				if (!activity.loadFinished)
				{
					activity.loadingMore = true;
					new ShopSearchTask(activity).execute();
				}
				else
					activity.loadingMore = false;
			}
			else
			{
				if (!activity.loadFinished)
				{
					if (activity.isNetworkAvailable())
					{
						activity.loadingMore = true;
						activity.loadTask = new ShopLoadTask(activity).execute();
					}
					else
					{
						// With no network, the footer spinner is hidden and loadingMore stays
						// false, so the next scroll to the end tries again.
						AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
						alertDialog.setMessage(activity.getString(R.string.internet_notice));
						alertDialog.setButton(activity.getString(R.string.ok), new LoadMoreNoticeListener(this));
						alertDialog.show();
						activity.footerView.setVisibility(View.GONE);
					}
				}
				else
					activity.loadingMore = false;
			}
		}
	}
}
