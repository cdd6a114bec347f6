/*
 * Loads the next page when the list is scrolled to its last item, unless a load is running or the
 * last page has come. With autoLoad "off" it runs InformationLoadTask without a network check.
 * Otherwise it checks the network and sets loadingMore, which makes LoadMedicalTask request from
 * the current list size. It keeps the task in activity.loadTask, where a pull-to-refresh can
 * cancel it.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class LoadMoreListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{
	final InformationMedicalActivity	activity;
	
	LoadMoreListener2(InformationMedicalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible()
	{
		// The loadingMore guard stops repeated last-item callbacks from starting overlapping
		// loads.
		if(!activity.loadingMore)
		{
			if(activity.autoLoad.equals("off"))
			{
				if(!activity.loadFinished)
				{
					activity.loadingMore = true;
					new InformationLoadTask(activity).execute();
				}
				else
				{
					activity.loadingMore = false;
				}
			}
			else
			{
				if(!activity.loadFinished)
				{
					if(activity.checkNetwork())
					{
						activity.loadingMore = true;
						activity.loadTask = new LoadMedicalTask(activity).execute();
					}
					else
					{
						AlertDialog alert = new AlertDialog.Builder(activity.context).create();
						alert.setMessage(activity.getString(R.string.internet_notice));
						alert.setButton(activity.getString(R.string.ok), new LoadMoreDialogListener(this));
						alert.show();
						// Offline, the footer is hidden as well as the alert being shown.
						activity.loadMoreFooter.setVisibility(View.GONE);
					}
				}
				else
				{
					activity.loadingMore = false;
				}
			}
		}
	}
}
