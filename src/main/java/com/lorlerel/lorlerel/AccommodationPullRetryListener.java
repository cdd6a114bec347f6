/*
 * Handles OK on the no-internet alert raised during a pull-to-refresh. It calls onRefreshComplete
 * on the activity's list, which ends the pull indicator since no load was started.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationPullRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    final AccommodationPullRefreshListener pullListener;

    AccommodationPullRetryListener(AccommodationPullRefreshListener accommodationpullrefreshlistener)
    {
        pullListener = accommodationpullrefreshlistener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
    {
        pullListener.activity.listView.onRefreshComplete();
    }
}
