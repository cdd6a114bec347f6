/*
 * Loads the next page of hotspots when the user scrolls to the last row. The Database preference
 * picks the source: "off" uses LocalHotspotLoadTask, any other value uses HotspotLoadTask over the
 * network, stored as the fragment's currentTask. loadingMore stops a second request while one is
 * running, and loadFinished stops paging once the end has been reported.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotspotLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final HotspotFragment fragment;

    HotspotLoadMoreListener(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (!this.fragment.loadingMore) {
            this.fragment.databaseFlag = this.fragment.preferences.getString("Database", "");
            if (this.fragment.databaseFlag.equals("off")) {
                if (this.fragment.loadFinished) {
                    this.fragment.loadingMore = false;
                    return;
                }
                this.fragment.loadingMore = true;
                new LocalHotspotLoadTask(this.fragment).execute(new Void[0]);
            } else if (this.fragment.loadFinished) {
                this.fragment.loadingMore = false;
            } else if (this.fragment.isNetworkAvailable()) {
                this.fragment.loadingMore = true;
                // The list stays disabled until HotspotListUpdateTask or the load task's failure
                // branch re-enables it.
                this.fragment.hotspotList.setEnabled(false);
                this.fragment.currentTask = new HotspotLoadTask(this.fragment).execute(new Void[0]);
            } else {
                AlertDialog loadMoreErrorDialog = new AlertDialog.Builder(this.fragment.activity).create();
                loadMoreErrorDialog.setMessage(this.fragment.getString(R.string.internet_notice));
                loadMoreErrorDialog.setButton(this.fragment.getString(R.string.ok), new LoadErrorDismissListener(this));
                loadMoreErrorDialog.show();
                // With no network the footer is hidden, so it no longer suggests that another page
                // is loading.
                this.fragment.footerView.setVisibility(View.GONE);
            }
        }
    }
}
