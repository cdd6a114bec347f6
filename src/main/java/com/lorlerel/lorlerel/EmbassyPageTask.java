package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads embassies a page at a time from the local database for the selected country.
 */
public class EmbassyPageTask extends AsyncTask<Void, Void, Void> {

	// attribute

	final InformationEmbassyActivity activity;
	List<EmbassyInfo> rows = new ArrayList<EmbassyInfo>();
	boolean resetList;

	// constructor

	public EmbassyPageTask(InformationEmbassyActivity a) {
		activity = a;

	}

	/**
	 * A reset starts the offset at 0; otherwise it advances by pageSize, e.g. pageSize 10 gives 0,
	 * 10, 20 on successive loads.
	 */
	protected Void loadPage(Void... params) {

		// check for list reset
		if (resetList) {
			// start from the first item
			activity.pageNum = 0;
		} else
			// move to the next page
			activity.pageNum = activity.pageNum + activity.pageSize;

		// open database
		activity.repository = LorlerelDatabase.getInstance(activity.context);
		// get item list
		State currentCountry = (State) activity.countrySpinner.getSelectedItem();
		// The id must parse as an int; the All Country entry passes -1, and a non-numeric id
		// throws out of the task.
		activity.pageItems = activity.repository.getEmbassyList(Integer.parseInt(currentCountry.id), activity.pageNum, activity.pageSize);
		// check no more next item
		if (activity.pageItems.size() == 0)
			activity.loadFinished = true;
		else {
			// An empty page marks the end and adds nothing.
			activity.loadFinished = false;
			rows = activity.pageItems;
		}
		return null;
	}

	// show embassy page result

	protected void showPage(Void result) {

		super.onPostExecute(result);
		if (resetList) {
			activity.itemList = new ArrayList<EmbassyInfo>();
		}
		activity.itemList.addAll(rows);

		// The footer is hidden at the end, and also whenever fewer than 10 rows are held in total.
		activity.progressBar.setVisibility(View.GONE);
		
		// check if there is new item load
		if (activity.loadFinished)
			activity.footerView.setVisibility(View.GONE);
		else if (activity.itemList.size() < 10)
			activity.footerView.setVisibility(View.GONE);
		else
			activity.footerView.setVisibility(View.VISIBLE);

		System.out.println(activity.itemList.size() + " at post execute");
		// check for empty listview
		if (activity.itemList.size() == 0) {
			activity.isActive = true;
			// The adapter may not exist yet here; it is created below when loadingMore is false.
			if (activity.embassyHelperAdapter != null) {
				activity.embassyHelperAdapter.clear();
				activity.embassyHelperAdapter.notifyDataSetChanged();
			}
			// clear listview
			activity.embassyListView.onRefreshComplete();
			activity.footerView.setVisibility(View.GONE);
			// show no result dialog notice
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_result_found));
			alertDialog.setButton(activity.getString(R.string.ok), new PagedNoResultListener(this));
			alertDialog.show();
			
		} else
			// list contain result
			activity.isActive = false;

		// check for load more mode
		if (activity.loadingMore) {
			activity.loadingMore = false;
			activity.embassyHelperAdapter.notifyDataSetChanged();
		}
		// new searching mode
		else {
			activity.embassyHelperAdapter = new EmbassyListAdapter(activity, activity.context, activity.itemList);
			activity.embassyListView.setAdapter(activity.embassyHelperAdapter);
			activity.embassyHelperAdapter.notifyDataSetChanged();
		}

		// list item click listener
		activity.embassyListView.setOnItemClickListener(new PagedItemClickListener(this));

		activity.embassyListView.onRefreshComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadPage(params);
	}

	@Override
	protected void onPreExecute() {
		// While loading, the footer shows unless the end was already reached.
		super.onPreExecute();
		resetList = activity.offlineMode;
		activity.offlineMode = false;
		
		// show footer view
		if (!activity.loadFinished)
			activity.footerView.setVisibility(View.VISIBLE);
		
	}

	@Override
	protected void onPostExecute(Void result) {
		showPage(result);
	}
}
