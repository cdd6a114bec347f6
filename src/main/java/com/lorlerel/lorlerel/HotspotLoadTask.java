/*
 * Fetches one page of hotspots from the server and merges it into the fragment's list. In the
 * background it POSTs the filter, the state preference, the locale, the search keyword and a start
 * position, parsing each returned entry into a HotspotItem and updating loadFinished. On the UI
 * thread it replaces or appends to hotspotItems, toggles the footer and progress bar, warns when
 * nothing was found, and on success chains HotspotListUpdateTask to rebuild or refresh the
 * adapter. The taskPending flag set by callers marks a full reset and is taken in onPreExecute.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class HotspotLoadTask extends AsyncTask {
    final HotspotFragment fragment;
    /**
     * Server's success code; it stays 0 when the request or parsing throws before it is read,
     * which routes showHotspots to the failure branch.
     */
    int success;
    long startTime;
    long endTime;
    /**
     * Items parsed on the background thread, merged into the fragment's list only on the UI
     * thread.
     */
    final List<HotspotItem> loadedItems = new ArrayList();
    /**
     * True when this task replaces the list rather than appending to it.
     */
    boolean resetList;

    public HotspotLoadTask(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    protected Void loadHotspots(Void... voids) {
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("filter", Integer.toString(this.fragment.selectedFilter)));
        params.add(new BasicNameValuePair("state", this.fragment.preferences.getInt("SelectedStateID", 35) + ""));
        params.add(new BasicNameValuePair("language", this.fragment.preferences.getString("Locale", "en")));
        // The search text is sent only when forceRefresh is set.
        if (this.fragment.forceRefresh) {
            params.add(new BasicNameValuePair("searchkeyword", this.fragment.searchText));
        } else {
            params.add(new BasicNameValuePair("searchkeyword", ""));
        }
        // A load-more asks the server to start after the rows already held, e.g. 20 items give
        // startposition 20; a full load starts at 0.
        if (this.fragment.loadingMore) {
            params.add(new BasicNameValuePair("startposition", Integer.toString(this.fragment.hotspotItems.size())));
        } else {
            params.add(new BasicNameValuePair("startposition", "0"));
        }
        JSONObject response = this.fragment.filterStore.requestWithParams("http://travelapp.example/app_api/get_hotspot_v2.php", "POST", params);
        try {
            this.success = response.getInt("success");
            if (this.success == 1) {
                // A LoadFinish value other than "1" or "0" leaves loadFinished as it was.
                if (response.getString("LoadFinish").equals("1")) {
                    this.fragment.loadFinished = true;
                } else if (response.getString("LoadFinish").equals("0")) {
                    this.fragment.loadFinished = false;
                }
                JSONArray jsonArray = response.getJSONArray("Hotspot");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    HotspotItem item = new HotspotItem();
                    item.id = c.getString("HotspotID");
                    item.name = c.getString("HotspotName");
                    item.imageFileName = c.getString("HotspotImageFileName");
                    item.mainId = c.getString("HotspotMainID");
                    this.loadedItems.add(item);
                }
            }
        } catch (Exception e) {
            // An exception ends parsing; items added before it remain in loadedItems and are still
            // merged.
            e.printStackTrace();
        }
        return null;
    }

    protected void showHotspots(Void result) {
        super.onPostExecute(result);
        // The list is replaced only when this task took the reset, so a load-more appends to the
        // existing rows.
        if (this.resetList) {
            this.fragment.hotspotItems = new ArrayList();
        }
        this.fragment.hotspotItems.addAll(this.loadedItems);
        this.fragment.progressBar.setVisibility(View.GONE);
        this.endTime = System.nanoTime();
        System.out.println(((this.endTime - this.startTime) / 1E06) + " in get hotspot");
        if (this.fragment.loadFinished) {
            this.fragment.footerView.setVisibility(View.GONE);
        } else {
            this.fragment.footerView.setVisibility(View.VISIBLE);
        }
        // An empty list after merging clears the adapter, ends the refresh indicator and hides the
        // footer; with network it reports no results, otherwise it starts the loading animation.
        if (this.fragment.hotspotItems.size() == 0) {
            this.fragment.showProgress = true;
            if (this.fragment.hotspotAdapter != null) {
                this.fragment.hotspotAdapter.clear();
                this.fragment.hotspotAdapter.notifyDataSetChanged();
            }
            this.fragment.hotspotList.onRefreshComplete();
            this.fragment.footerView.setVisibility(View.GONE);
            if (this.fragment.isNetworkAvailable()) {
                AlertDialog hotspotNoResultDialog = new AlertDialog.Builder(this.fragment.activity).create();
                hotspotNoResultDialog.setMessage(this.fragment.getString(R.string.no_result_found));
                hotspotNoResultDialog.setButton(this.fragment.getString(R.string.ok), new NoResultDismissListener(this));
                hotspotNoResultDialog.show();
            } else {
                this.fragment.startLoadingAnimation();
            }
        } else {
            this.fragment.showProgress = false;
        }
        // On success HotspotListUpdateTask rebuilds or refreshes the adapter, then clears
        // loadingMore and re-enables the list.
        if (this.success == 1) {
            new HotspotListUpdateTask(this.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            // A failed load leaves the list as it was, its rows and a further page working.
            this.fragment.loadingMore = false;
            this.fragment.hotspotList.setEnabled(true);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A raw execute() hands an Object[], which cannot be cast to a typed array.
        return loadHotspots();
    }

    @Override
    protected void onPostExecute(Object obj) {
        showHotspots((Void) obj);
    }

    @Override
    protected void onCancelled() {
        // onPause cancels this task and onResume reloads through InternetCheckTask without setting
        // taskPending, so an unused reset is handed back unless a newer load has already started.
        if (this.resetList && (this.fragment.currentTask == this || this.fragment.currentTask instanceof InternetCheckTask)) {
            this.fragment.taskPending = true;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The reset is taken on the UI thread, so a cancelled earlier task cannot take it first.
        if (this.fragment.taskPending) {
            this.resetList = true;
            this.fragment.taskPending = false;
        }
        // showProgress asks for the spinner on this one load only, so it is cleared once used.
        if (this.fragment.showProgress) {
            if (this.fragment.progressBar != null) {
                this.fragment.progressBar.setVisibility(View.VISIBLE);
            }
            this.fragment.showProgress = false;
        } else {
            this.fragment.progressBar.setVisibility(View.GONE);
        }
        if (this.fragment.hotspotList != null) {
            this.fragment.hotspotList.setEnabled(false);
        }
        this.startTime = System.nanoTime();
    }
}
