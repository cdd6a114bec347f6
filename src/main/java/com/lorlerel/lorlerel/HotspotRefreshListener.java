/*
 * Handles pull-to-refresh on the hotspot list by starting a full reload, from the local source
 * when the Database preference is "off" and otherwise from the network.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotspotRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final HotspotFragment fragment;

    HotspotRefreshListener(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.databaseFlag = this.fragment.preferences.getString("Database", "");
        if (this.fragment.databaseFlag.equals("off")) {
            // taskPending makes the started task replace the list instead of appending, since the
            // load task takes the flag in onPreExecute.
            this.fragment.taskPending = true;
            if (this.fragment.showProgress) {
                this.fragment.progressBar.setVisibility(View.VISIBLE);
            }
            new LocalHotspotLoadTask(this.fragment).execute(new Void[0]);
        } else if (this.fragment.isNetworkAvailable()) {
            this.fragment.taskPending = true;
            this.fragment.currentTask = new HotspotLoadTask(this.fragment).execute(new Void[0]);
        } else {
            // With no network the dialog cannot be cancelled by back or an outside tap, and its OK
            // button ends the refresh indicator.
            AlertDialog dialog = new AlertDialog.Builder(this.fragment.activity).create();
            dialog.setCancelable(false);
            dialog.setMessage(this.fragment.getString(R.string.internet_notice));
            dialog.setButton(this.fragment.getString(R.string.ok), new RetryClickListener(this));
            dialog.show();
        }
    }
}
