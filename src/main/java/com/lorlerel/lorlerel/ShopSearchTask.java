/*
 * Loads one page of shops for the discover screen on a background thread and adds it to the list
 * on the UI thread. onPreExecute snapshots the search text, voucher toggle and reset flag.
 * loadShops then moves the offset, queries LorlerelDatabase and orders the page, and showResults
 * appends it, switches views and builds or refreshes the adapter. All of this shares fields of
 * DiscoverShopActivity.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class ShopSearchTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Runs on the background thread through doInBackground; it returns null, and the page reaches
	 * showResults through pageShops.
	 */
	protected Void loadShops(Void... params) {
		// A new search restarts at offset 0 (the list is emptied in showResults). Otherwise the
		// offset advances one page, e.g. limit 10 gives 0, 10, 20.
		if (resetList == true) {
			activity.offset = 0;
		} else {
			activity.offset += activity.limit;
		}
		activity.repository = LorlerelDatabase.getInstance(activity.context);
		// parseInt throws if stateId is not an integer. voucherChecked, read in onPreExecute, is 1
		// when the checkbox was checked, else 0.
		activity.fetchedShops = activity.repository.getShopList(Integer.parseInt(activity.stateId), activity.preferences.getString("Locale", "en"), activity.keyword, voucherChecked, activity.offset, activity.limit);				
		// An empty page marks loading as finished, which makes showResults hide the footer and
		// stops onPreExecute from showing it.
		if (activity.fetchedShops.size() == 0) {
			activity.loadFinished = true;
		} else {
			activity.loadFinished = false;
			activity.priorityShops = new ArrayList<ShopInfo>();
			activity.regularShops = new ArrayList<ShopInfo>();
			activity.lowPriorityShops = new ArrayList<ShopInfo>();
			for (int i = 0; i < activity.fetchedShops.size(); i++) {
				// Position 1 goes first and position 10 last; any other value, for example 5, goes
				// into the regular group.
				if (activity.fetchedShops.get(i).position == 1) {
					activity.priorityShops.add(activity.fetchedShops.get(i));
				} else if (activity.fetchedShops.get(i).position == 10) {
					activity.lowPriorityShops.add(activity.fetchedShops.get(i));
				} else {
					activity.regularShops.add(activity.fetchedShops.get(i));
				}
			}
			// each group is shuffled on its own, then appended in priority order
			if (activity.priorityShops != null) {
				Collections.shuffle(activity.priorityShops);
				pageShops.addAll(activity.priorityShops);
			}
			if (activity.regularShops != null) {
				Collections.shuffle(activity.regularShops);
				pageShops.addAll(activity.regularShops);
			}
			if (activity.lowPriorityShops != null) {
				Collections.shuffle(activity.lowPriorityShops);
				pageShops.addAll(activity.lowPriorityShops);
			}
		}
		return null;
	}

	/**
	 * Runs on the UI thread through onPostExecute, after loadShops has filled pageShops.
	 */
	protected void showResults(Void result) {
		super.onPostExecute(result);
		if (resetList == true) {
			activity.shops = new ArrayList<ShopInfo>();
		}
		activity.shops.addAll(pageShops);
		activity.loadingView.setVisibility(View.GONE);
		if (activity.loadFinished == true) {
			activity.footerView.setVisibility(View.GONE);
		}
		// With no shops at all, the adapter is cleared and a no-result alert is shown; the adapter
		// step below still runs afterwards.
		if (activity.shops.size() == 0) {
			activity.noResult = true;
			if (activity.adapter != null) {
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
			}
			activity.listView.onRefreshComplete();
			activity.footerView.setVisibility(View.GONE);
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_result_found));
			alertDialog.setButton(activity.getString(R.string.ok), new OkDialogListener2(this));
			alertDialog.show();					
		} else {
			activity.noResult = false;
		}		
		// When loading more, the adapter already wraps activity.shops, so a notify is enough;
		// otherwise a new adapter is built on the current list, which may be new after a reset.
		if (activity.loadingMore == true) {
			activity.loadingMore = false;
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter = new DiscoverShopAdapter(activity, activity.context, activity.shops);
			activity.listView.setAdapter(activity.adapter);		    	
			activity.adapter.notifyDataSetChanged();				
		}
		activity.listView.onRefreshComplete();
	}
	
	final DiscoverShopActivity activity;
	private int voucherChecked;
	/**
	 * Copied from activity.resetList in onPreExecute, which clears the activity's flag so that
	 * only this task resets the list.
	 */
	private boolean resetList;
	/**
	 * Shops of the current page in display order, filled in the background and read on the UI
	 * thread.
	 */
	private final ArrayList<ShopInfo> pageShops = new ArrayList<ShopInfo>();
	public ShopSearchTask(DiscoverShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.resetList == true) {
			resetList = true;
			activity.resetList = false;
		}
		activity.keyword = activity.searchEditText.getText().toString();
		// The toggle is read here on the UI thread, so loadShops only uses the stored int.
		voucherChecked = (activity.voucherToggle.isChecked() == true)?1:0;
		if (activity.loadFinished == false) {
			activity.footerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadShops(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResults(result);
	}	
	
}
