/*
 * Runs an empty background step and then, on the UI thread, applies the freshly loaded
 * hotspotItems to the list. A load-more pass keeps the current adapter and only raises
 * visibleCount and notifies it; a full load builds a new adapter, hides the progress bar, reveals
 * the list and makes any postponed location-client connection. HotspotLoadTask starts it after a
 * successful fetch.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

public class HotspotListUpdateTask extends AsyncTask {
    final HotspotFragment fragment;

    public HotspotListUpdateTask(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    protected Void doNothingInBackground(Void... voids) {
        return null;
    }

    protected void updateHotspotList(Void result) {
        super.onPostExecute(result);
        this.fragment.startLoadingAnimation();
        this.fragment.listReady = true;
        // An empty result sets showProgress so the next load shows the progress bar; a non-empty
        // one wires item clicks.
        if (this.fragment.hotspotItems.isEmpty()) {
            this.fragment.showProgress = true;
        } else {
            this.fragment.showProgress = false;
            this.fragment.hotspotList.setOnItemClickListener(new HotspotItemClickListener(this));
        }
        if (this.fragment.loadingMore) {
            this.fragment.loadingMore = false;
            this.fragment.visibleCount = this.fragment.hotspotItems.size();
            this.fragment.hotspotAdapter.notifyDataSetChanged();
            this.fragment.hotspotList.setEnabled(true);
        } else {
            this.fragment.visibleCount = this.fragment.hotspotItems.size();
            this.fragment.hotspotAdapter = new HotspotAdapter(this.fragment, this.fragment.activity, this.fragment.hotspotItems);
            this.fragment.hotspotList.setAdapter(this.fragment.hotspotAdapter);
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.hotspotList.setEnabled(true);
            this.fragment.hotspotList.setVisibility(View.VISIBLE);
            // The location client connects only once a full list is shown, and the pending flag is
            // cleared so later reloads don't connect again.
            if (this.fragment.connectLocationPending) {
                this.fragment.locationClient.connect();
                this.fragment.connectLocationPending = false;
            }
        }
        // Both paths end the pull-to-refresh indicator.
        this.fragment.hotspotList.onRefreshComplete();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doNothingInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        updateHotspotList((Void) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only a full reload hides and disables the list; a load-more keeps the current rows
        // visible.
        if (!this.fragment.loadingMore) {
            this.fragment.hotspotList.setVisibility(View.INVISIBLE);
            this.fragment.hotspotList.setEnabled(false);
        }
    }
}
