/*
 * Runs a paged local query with the screen's state, locale, keyword and voucher filter, then
 * appends the result to the discover list. onPreExecute claims a pending reload and shows the
 * footer, doInBackground moves startPosition and fills rows, and onPostExecute merges rows into
 * activity.entertainmentList and rebinds or refreshes the adapter. Like LoadEntertainmentTask it
 * writes several shared activity fields, among them startPosition, searchKeyword, searchResults
 * and loadFinished.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages entertainment records from the local LorlerelDatabase. It groups and shuffles them the same
 * way as the server load.
 */
public class SearchEntertainmentTask extends AsyncTask<Void, Void, Void> {
	
	final DiscoverEntertainmentActivity activity;
	/**
	 * Page assembled in the background; starts empty, so a run with no results appends nothing.
	 */
	List<EntertainmentInfo> rows = new ArrayList<EntertainmentInfo>();
	boolean reloading;
	
	public SearchEntertainmentTask(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}

	protected Void loadEntertainment(Void... args) {

		// A refresh restarts at offset 0 (the list is emptied in showEntertainment). Any other run
		// advances one page before querying, e.g. from 20 to 40 with a pageSize of 20.
		if (reloading) {
			activity.startPosition = 0;
		} else {
			activity.startPosition = activity.startPosition + activity.pageSize;
		}

		activity.repository = LorlerelDatabase.getInstance(activity.context);

		activity.searchKeyword = activity.searchEditText.getText().toString();

		// activity.state must parse as a decimal int here; parseInt throws NumberFormatException
		// otherwise.
		activity.searchResults = activity.repository.getEntertainmentList(
				Integer.parseInt(activity.state),
				activity.preferences.getString("Locale", "en"), activity.searchKeyword,
				activity.voucherCheckBox.isChecked() ? 1 : 0, activity.startPosition, activity.pageSize);

		// Only an empty result marks the end; a short page leaves loadFinished false, so if the
		// query returns up to pageSize rows from startPosition, 45 matches with a pageSize of 20
		// take runs at 0, 20 and 40 plus one empty run at 60.
		if (activity.searchResults.size() == 0) {
			activity.loadFinished = true;
		} else {
			activity.loadFinished = false;

			activity.topPositionList = new ArrayList<EntertainmentInfo>();
			activity.middlePositionList = new ArrayList<EntertainmentInfo>();
			activity.bottomPositionList = new ArrayList<EntertainmentInfo>();

			for (int i = 0; i < activity.searchResults.size(); i++) {
				// Same split as the server load: position 1 to top, 10 to bottom, everything else
				// to middle.
				if (activity.searchResults.get(i).position == 1) {
					activity.topPositionList.add(activity.searchResults.get(i));
				} else {
					if (activity.searchResults.get(i).position == 10) {
						activity.bottomPositionList.add(activity.searchResults.get(i));
					} else {
						activity.middlePositionList.add(activity.searchResults.get(i));
					}
				}
			}

			// Groups are shuffled separately and joined top, middle, bottom.
			if (activity.topPositionList != null) {
				Collections.shuffle(activity.topPositionList);
				rows.addAll(activity.topPositionList);
			}
			if (activity.middlePositionList != null) {
				Collections.shuffle(activity.middlePositionList);
				rows.addAll(activity.middlePositionList);
			}
			if (activity.bottomPositionList != null) {
				Collections.shuffle(activity.bottomPositionList);
				rows.addAll(activity.bottomPositionList);
			}
		}

		return null;
	}

	protected void showEntertainment(Void result) {
		super.onPostExecute(result);

		if (reloading) {
			activity.entertainmentList = new ArrayList<EntertainmentInfo>();
		}
		// The new page is appended here, on the UI thread, since the adapter shares this list.
		activity.entertainmentList.addAll(rows);

		activity.loadingView.setVisibility(View.GONE);

		// Unlike the server load, the footer is only hidden here; onPreExecute is what shows it.
		if (activity.loadFinished) {
			activity.footerProgressView.setVisibility(View.GONE);
		}

		// An empty list clears the adapter, ends the refresh, hides the footer and shows the
		// no-result dialog.
		if (activity.entertainmentList.size() == 0) {
			activity.showLoading = true;

			if (activity.adapter != null) {
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
			}

			activity.listView.onRefreshComplete();
			activity.footerProgressView.setVisibility(View.GONE);

			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();

			alertDialog.setMessage(activity.getString(R.string.no_result_found));
			alertDialog.setButton(activity.getString(R.string.ok),
					new SearchNoResultListener(this));

			alertDialog.show();
		} else {
			activity.showLoading = false;
		}

		// This runs whatever the query returned: load-more only notifies the existing adapter,
		// otherwise a new adapter is built over the current list and bound.
		if (activity.loadingMore) {
			activity.loadingMore = false;
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter = new EntertainmentListAdapter(activity, activity.context, activity.entertainmentList);

			activity.listView.setAdapter(activity.adapter);

			activity.adapter.notifyDataSetChanged();
		}

		activity.listView.onRefreshComplete();
	}

	protected Void doInBackground(Void... args) {
		return loadEntertainment(args);
	}

	protected void onPostExecute(Void result) {
		showEntertainment(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// The reload is taken on the UI thread, so each task keeps its own.
		if (activity.reloading) {
			reloading = true;
			activity.reloading = false;
		}
		// The footer spinner appears while more pages may exist.
		if (!activity.loadFinished) {
			activity.footerProgressView.setVisibility(View.VISIBLE);
		}
	}
}
