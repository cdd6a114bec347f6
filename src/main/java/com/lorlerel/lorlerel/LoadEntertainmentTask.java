/*
 * Fetches one page of entertainment entries from the server and appends it to the discover
 * screen's list. onPreExecute claims any pending reload on the UI thread, doInBackground posts the
 * filters and parses the JSON reply into top, middle and bottom groups, and onPostExecute merges
 * the page, binds or refreshes the adapter and handles the empty case. The task reads and writes
 * many activity fields, among them loadFinished, loadingMore and the three position lists.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoadEntertainmentTask extends AsyncTask<Void, Void, Void> {
	
	/**
	 * Server "success" value; stays 0 when the request or parsing fails, which skips the adapter
	 * work in showEntertainment.
	 */
	int loadResult;
	/**
	 * Page built in the background and handed to the UI thread; null when loading failed.
	 */
	List<EntertainmentInfo> loadedPage;
	boolean reloading;
	final DiscoverEntertainmentActivity activity;

	public LoadEntertainmentTask(DiscoverEntertainmentActivity discover_entertainment_activity) {
		this.activity = discover_entertainment_activity;
	}

	protected Void loadEntertainment(Void... args) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("state", activity.state));
		params.add(new BasicNameValuePair("language", activity.preferences.getString(
				"Locale", "en")));
		params.add(new BasicNameValuePair("ivoucherenabled", Integer
				.toString(activity.voucherCheckBox.isChecked() ? 1 : 0)));
		params.add(new BasicNameValuePair("searchkeyword", activity.searchEditText.getText()
				.toString()));

		// When loading more, the offset is the count already shown, e.g. 20 loaded entries send
		// "20"; otherwise the query restarts at "0".
		if (activity.loadingMore) {
			params.add(new BasicNameValuePair("startposition", Integer
					.toString(activity.entertainmentList.size())));
		} else {
			params.add(new BasicNameValuePair("startposition", "0"));
		}

		JSONObject jsonObject = activity.jsonParser
				.requestWithParams("http://tourguide.example/api/get_entertainment_v2.php",
						"POST", params);

		try {
			// Any exception from here on, such as a missing key or a null response object, is
			// printed by the catch below and leaves loadedPage null.
			loadResult = jsonObject.getInt("success");

			if (loadResult == 1) {

				String LoadFinish = jsonObject.getString("LoadFinish");

				// "1" marks the last page and "0" more to come; any other value leaves
				// loadFinished as it was.
				if (LoadFinish.equals("1")) {
					activity.loadFinished = true;
				} else {
					if (LoadFinish.equals("0")) {
						activity.loadFinished = false;
					}
				}

				activity.topPositionList = new ArrayList<EntertainmentInfo>();
				activity.middlePositionList = new ArrayList<EntertainmentInfo>();
				activity.bottomPositionList = new ArrayList<EntertainmentInfo>();

				JSONArray jsonArray = jsonObject.getJSONArray("Entertainment");

				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject r = jsonArray.getJSONObject(i);

					EntertainmentInfo er = new EntertainmentInfo();
					er.id = r.getString("EntertainmentID");
					er.name = r.getString("EntertainmentName");
					er.imageFileName = r.getString("EntertainmentImageFileName");
					er.mainId = r.getString("EntertainmentMainID");
					er.position = r.getInt("Position");
					er.voucherEnabled = r.getString("lorleRelVoucherEnabled");

					// Position 1 goes to the top group, 10 to the bottom, any other value to the
					// middle; e.g. positions 1, 5, 10, 3 give top 1, middle 2, bottom 1.
					if (er.position == 1) {
						activity.topPositionList.add(er);
					} else {
						if (er.position == 10) {
							activity.bottomPositionList.add(er);
						} else {
							activity.middlePositionList.add(er);
						}
					}
				}

				// Each group is shuffled on its own, so order is random within a group but top
				// entries come before middle ones and middle before bottom.
				List<EntertainmentInfo> page = new ArrayList<EntertainmentInfo>();
				if (activity.topPositionList != null) {
					Collections.shuffle(activity.topPositionList);
					page.addAll(activity.topPositionList);
				}
				if (activity.middlePositionList != null) {
					Collections.shuffle(activity.middlePositionList);
					page.addAll(activity.middlePositionList);
				}
				if (activity.bottomPositionList != null) {
					Collections.shuffle(activity.bottomPositionList);
					page.addAll(activity.bottomPositionList);
				}
				loadedPage = page;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showEntertainment(Void resultingJSONObject) {
		super.onPostExecute(resultingJSONObject);

		// A reload claimed in onPreExecute starts a new list before the page is added, so old
		// entries are dropped.
		if (reloading) {
			activity.entertainmentList = new ArrayList<EntertainmentInfo>();
		}

		if (loadedPage != null) {
			activity.entertainmentList.addAll(loadedPage);
		}

		activity.loadingView.setVisibility(View.GONE);

		if (activity.loadFinished) {
			activity.footerProgressView.setVisibility(View.GONE);
		} else {
			activity.footerProgressView.setVisibility(View.VISIBLE);
		}

		// Nothing to show: clear the adapter, end the pull-to-refresh, hide the footer and show a
		// no-result dialog.
		if (activity.entertainmentList.size() == 0) {
			activity.showLoading = true;

			if (activity.adapter != null) {
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
			}

			activity.listView.onRefreshComplete();

			activity.footerProgressView.setVisibility(View.GONE);

			AlertDialog alertDialog = new AlertDialog.Builder(activity.context)
					.create();

			alertDialog.setMessage(activity.getString(R.string.no_result_found));
			alertDialog.setButton(activity.getString(R.string.ok),
					new LoadNoResultListener(this));

			alertDialog.show();

		} else {
			activity.showLoading = false;
		}

		// Adapter work happens only after a successful response; a load-more run just notifies the
		// existing adapter, any other run builds a new adapter over the current list.
		if (loadResult == 1) {

			if (activity.loadingMore) {
				activity.loadingMore = false;
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.adapter = new EntertainmentListAdapter(activity, activity.context,
						activity.entertainmentList);
				activity.listView.setAdapter(activity.adapter);
			}

			activity.listView.onRefreshComplete();
		}
	}

	protected Void doInBackground(Void... args) {
		return loadEntertainment(args);
	}

	protected void onPostExecute(Void result) {
		showEntertainment(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();

		// The reload is taken on the UI thread, so a cancelled earlier task cannot take it first.
		if (activity.reloading) {
			reloading = true;
			activity.reloading = false;
		}
		
		// The footer spinner shows while more pages may remain.
		if (!activity.loadFinished) {
			activity.footerProgressView.setVisibility(View.VISIBLE);
		}
	}

}
