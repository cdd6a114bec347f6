/*
 * Reloads the list from the start on a pull-to-refresh. With autoLoad "off" it runs
 * InformationLoadTask. Otherwise, when online, it cancels a LoadMedicalTask that is still running,
 * such as a load-more, sets resetList and starts a fresh LoadMedicalTask kept in
 * activity.loadTask. Unlike the spinner listeners, it skips UrlCheckTask. Offline, a
 * non-cancelable alert appears whose OK ends the refresh spinner.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

class PullToRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<android.widget.ListView>
{
	final InformationMedicalActivity	activity;
	
	PullToRefreshListener(InformationMedicalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<android.widget.ListView> refreshView)
	{
		if(activity.autoLoad.equals("off"))
		{
			activity.resetList = true;
			
			if(activity.showProgress)
			{
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			
			new InformationLoadTask(activity).execute();
		}
		else
		{
			if(activity.checkNetwork())
			{
				if(activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
				{
					// A cancelled AsyncTask never reaches onPostExecute, so the old task's rows
					// are never merged.
					activity.loadTask.cancel(true);
				}
				
				// Set after the cancel and before the new task starts, because the new task's
				// onPreExecute takes the flag.
				activity.resetList = true;
				
				if(activity.showProgress)
				{
					activity.progressBar.setVisibility(View.VISIBLE);
				}
				
				activity.loadTask = new LoadMedicalTask(activity).execute();
			}
			else
			{
				AlertDialog alert = new AlertDialog.Builder(activity.context).create();
				alert.setCancelable(false);
				alert.setMessage(activity.getString(R.string.internet_notice));
				alert.setButton(activity.getString(R.string.ok), new PullToRefreshDialogListener(this));
				alert.show();
			}
		}
	}
}
