/*
 * OK handler for the pull-to-refresh no-internet alert. It marks the refresh complete so the list
 * stops showing as refreshing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RefreshRetryListener2 implements android.content.DialogInterface.OnClickListener {
    final PullToRefreshListener2 parent;

    RefreshRetryListener2(PullToRefreshListener2 parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        parent.activity.listView.onRefreshComplete();
    }
}
