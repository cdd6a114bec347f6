/*
 * Loads the next batch when the pull-to-refresh list scrolls to its last item. isFirstLoad acts as
 * a gate: while it is true, last-item events are ignored, and it is set true whenever a new load
 * starts here. Server loads need the network and are stored in loadTask; local loads are not.
 */
package com.lorlerel.lorlerel;

import android.view.View;

class AccommodationLoadMoreListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{

    final DiscoverAccommodationActivity activity;

    AccommodationLoadMoreListener(DiscoverAccommodationActivity discoveraccommodationactivity)
    {
        activity = discoveraccommodationactivity;
    }

    @Override
	public void onLastItemVisible()
    {
        if(!activity.isFirstLoad)
            if(!activity.databaseSetting.equals("off"))
            {
                // While isLoading is set, nothing new is started and isFirstLoad is written false.
                if(!activity.isLoading)
                    if(activity.isNetworkAvailable())
                    {
                        activity.isFirstLoad = true;
                        // Unlike the refresh listeners, no running task is cancelled here; the
                        // isLoading check is the only guard.
                        activity.loadTask = (new AccommodationLoadTask(activity)).execute(new Void[0]);
                    } else
                    {
                        android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
                        alertdialog.setMessage(activity.getString(com.lorlerel.lorlerel.R.string.internet_notice));
                        alertdialog.setButton(activity.getString(com.lorlerel.lorlerel.R.string.ok), new AccommodationLoadMoreOkListener(this));
                        alertdialog.show();
                        // The footer view is hidden because no page is being fetched without a
                        // connection.
                        activity.footerView.setVisibility(View.GONE);
                        return;
                    }
                else
                    activity.isFirstLoad = false;
            } else
            if(!activity.isLoading)
            {
                activity.isFirstLoad = true;
                (new LocalAccommodationLoadTask(activity)).execute(new Void[0]);
            } else
            {
                activity.isFirstLoad = false;
                return;
            }
    }
}
