/*
 * Runs a pull-to-refresh. With setting "off" it reloads from the local store; when the network is
 * up it cancels any running server load and starts a new one. Without a network it shows a
 * non-cancelable internet notice, whose OK button ends the refresh animation through
 * AccommodationPullRetryListener.
 */
package com.lorlerel.lorlerel;

import android.view.View;

class AccommodationPullRefreshListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<android.widget.ListView>
{

    final DiscoverAccommodationActivity activity;

    AccommodationPullRefreshListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<android.widget.ListView> pulltorefreshbase)
    {
        if(activity.databaseSetting.equals("off"))
        {
            activity.isOfflineMode = true;
            if(activity.showProgress)
                activity.progressBar.setVisibility(View.VISIBLE);
            (new LocalAccommodationLoadTask(activity)).execute(new Void[0]);
        } else
        if(activity.isNetworkAvailable())
        {
            if(activity.loadTask != null && activity.loadTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
                activity.loadTask.cancel(true);
            activity.isOfflineMode = true;
            if(activity.showProgress)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.loadTask = (new AccommodationLoadTask(activity)).execute(new Void[0]);
        } else
        {
            android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
            // Back and outside taps are disabled, so the dialog closes only through OK, whose
            // listener calls onRefreshComplete.
            alertdialog.setCancelable(false);
            alertdialog.setMessage(activity.getString(com.lorlerel.lorlerel.R.string.internet_notice));
            alertdialog.setButton(activity.getString(com.lorlerel.lorlerel.R.string.ok), new AccommodationPullRetryListener(this));
            alertdialog.show();
            return;
        }
    }
}
