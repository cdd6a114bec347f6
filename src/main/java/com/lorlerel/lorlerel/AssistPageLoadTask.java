/*
 * Loads one page of assist entries from the local LorlerelDatabase on a background thread. On the
 * UI thread it then refreshes activity.itemList, the footer, the adapter and a no-result dialog.
 * onPreExecute turns offlineMode into a one-time reset flag, and loadNextPage moves pageNum and
 * queries the repository. onPageLoaded then appends the rows or replaces the list. The activity's
 * pageNum, pageSize, loadFinished, loadingMore and itemList are shared with the other tasks and
 * listeners that use the activity.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AssistPageLoadTask extends AsyncTask<Void, Void, Void> {

    final InformationAssistActivity activity;
    /**
     * Stays empty unless the query returns rows, so onPageLoaded adds nothing for an empty page.
     */
    List<AssistHotline> rows = new ArrayList<AssistHotline>();
    boolean resetList;

    public AssistPageLoadTask(InformationAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The flag is read once and then cleared, so only this task resets and later page loads
        // append.
        resetList = activity.offlineMode;
        // reset the mode
        activity.offlineMode = false;

        // The footer shows while a page loads, unless an earlier load already reached the end.
        if (!activity.loadFinished) {
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A reset restarts at offset 0, and onPageLoaded replaces the list. Otherwise the offset moves
     * forward by pageSize before the query, e.g. from 0 to 10 with a page size of 10.
     */
    protected Void loadNextPage(Void... args) {
        if (resetList) {
            activity.pageNum = 0;
        } else {
            activity.pageNum += activity.pageSize;
        }

        // The repository is stored on the activity, which also keeps the query result in
        // pendingList.
        activity.repository = LorlerelDatabase.getInstance(activity.context);

        State state = (State) activity.locationSpinner.getSelectedItem();
        // The state id is parsed as an int, and the category is sent as the spinner position.
        activity.pendingList = activity.repository.getAssistList(Integer.parseInt(state.id),
                activity.categorySpinner.getSelectedItemPosition(),
                activity.pageNum,
                activity.pageSize);

        // check if the list from offline database has finished showing it
        if (activity.pendingList.size() == 0) {
            // An empty page marks the end, which hides the footer below.
            activity.loadFinished = true;
        } else {
            activity.loadFinished = false;
            // rows refers to the same list object as pendingList; no copy is made.
            rows = activity.pendingList;
        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... args) {
        return loadNextPage(args);
    }

    protected void onPageLoaded(Void result) {
        super.onPostExecute(result);
        if (resetList) {
            activity.itemList = new ArrayList<AssistHotline>();
        }
        activity.itemList.addAll(rows);

        activity.progressBar.setVisibility(View.GONE);

        // display the load more matcher (on/off)
        if (activity.loadFinished == true) {
            activity.footerView.setVisibility(View.GONE);
        } else if (activity.itemList.size() < 10) {
            activity.footerView.setVisibility(View.GONE);
        } else {
            activity.footerView.setVisibility(View.VISIBLE);
        }

        System.out.println(activity.itemList.size() + " at post execute");

        // With nothing to show, firstLoad is set, any existing adapter is emptied and the
        // no-result dialog appears.
        if (activity.itemList.size() == 0) {
            activity.firstLoad = true;

            if (activity.categoryAdapter != null) {
                activity.categoryAdapter.clear();
                activity.categoryAdapter.notifyDataSetChanged();
            }

            activity.infoListView.onRefreshComplete();
            activity.footerView.setVisibility(View.GONE);

            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setMessage(activity.getString(R.string.no_result_found));
            dialog.setButton(activity.getString(R.string.ok), new AssistPageNoResultClickListener(this));
            dialog.show();
        } else {
            // reset the state
            activity.firstLoad = false;
        }

        // A load-more reuses the existing adapter and only notifies it. Otherwise a new adapter is
        // built over the current itemList and set on the list view.
        if (activity.loadingMore) {
            activity.loadingMore = false;
            activity.categoryAdapter.notifyDataSetChanged();
        } else {
            activity.categoryAdapter = new InformationListAdapter(activity, activity.context, activity.itemList);
            activity.infoListView.setAdapter(activity.categoryAdapter);
            activity.categoryAdapter.notifyDataSetChanged();
        }
        activity.infoListView.onRefreshComplete();
    }

    @Override
    protected void onPostExecute(Void result) {
        onPageLoaded(result);
    }
}
