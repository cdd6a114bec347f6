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

/**
 * Loads embassies from the server for the selected country, either as a fresh list or appended in
 * load-more mode.
 */
public class EmbassyListTask extends AsyncTask<Void, Void, Void> {

	// attribute

	int success;
	List<EmbassyInfo> rows = new ArrayList<EmbassyInfo>();
	boolean resetList;
	final InformationEmbassyActivity activity;

	// constructor

	public EmbassyListTask(InformationEmbassyActivity vl) {
		activity = vl;
	}

	protected Void loadEmbassies(Void... params) {

		// variable
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		// add parameter
		State selected = (State) activity.countrySpinner.getSelectedItem();
		// The country id is sent as it stands, "-1" for the All Country entry. In load-more mode
		// (loadingMore) startposition is the count already held, e.g. 20 loaded rows send "20";
		// otherwise it is "0".
		args.add(new BasicNameValuePair("country", selected.id));
		System.out.print(selected.id);
		// check for load more item mode
		if (activity.loadingMore)
			args.add(new BasicNameValuePair("startposition", Integer.toString(activity.itemList.size())));
		else
			args.add(new BasicNameValuePair("startposition", "0"));

		// get request
		JSONObject jsonObject = activity.helper.requestWithParams("http://travelguide.example/tour_api/get_infoembassy_v2.php", "POST", args);

		try {
			// Items are read only when success is 1. LoadFinish "1" sets loadFinished, "0" clears it, and
			// any other value leaves it unchanged.
			success = jsonObject.getInt("success");
			// check if success retrieve
			if (success == 1) {
				// check command from server
				if (jsonObject.getString("LoadFinish").equals("1")) {
					// no more item load to queue
					activity.loadFinished = true;

				} else if (jsonObject.getString("LoadFinish").equals("0")) {
					// still more item on queue
					activity.loadFinished = false;
				}

				// list embassy info
				JSONArray jsonArray = jsonObject.getJSONArray("InfoEmbassy");
				// add information
				for (int x = 0; x < jsonArray.length(); x++) {
					JSONObject innerObject = jsonArray.getJSONObject(x);

					EmbassyInfo info = new EmbassyInfo();

					// Every key is required; a missing one throws, ends the loop, and keeps the
					// rows already added.
					info.id = innerObject.getString("InfoEmbassyID");
					info.name = innerObject.getString("EmbassyName");
					info.countryCode = innerObject.getString("EmbassyOfCountry");
					info.addressOne = innerObject.getString("EmbassyAddOne");
					info.addressTwo = innerObject.getString("EmbassyAddTwo");
					info.city = innerObject.getString("EmbassyCity");
					info.state = innerObject.getString("EmbassyState");
					info.countryName = innerObject.getString("EmbassyCountry");
					info.postcode = innerObject.getString("EmbassyPostcode");
					info.latitude = innerObject.getDouble("EmbassyLatitude");
					info.longitude = innerObject.getDouble("EmbassyLongitude");
					info.contact = innerObject.getString("EmbassyContact");
					info.email = innerObject.getString("EmbassyEmail");
					info.website = innerObject.getString("EmbassyWebsite");
					info.officeHour = innerObject.getString("EmbassyOfficeHour");

					rows.add(info);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// show embassy list result

	protected void showEmbassies(Void result) {

		super.onPostExecute(result);
		// check for list reset: even a failed request leaves an empty list.
		if (resetList) {
			activity.itemList = new ArrayList<EmbassyInfo>();
		}
		activity.itemList.addAll(rows);

		activity.progressBar.setVisibility(View.GONE);

		// check if there is new item load
		if (activity.loadFinished)
			activity.footerView.setVisibility(View.GONE);
		else
			activity.footerView.setVisibility(View.VISIBLE);

		// check for empty listview
		if (activity.itemList.size() == 0) {
			// The empty check runs before the success check, so a failed load with no rows also
			// shows the no-result dialog.
			activity.isActive = true;
			// reset adapter (none yet when the first answer is empty)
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
			alertDialog.setButton(activity.getString(R.string.ok), new EmbassyNoResultListener(this));
			alertDialog.show();
		} else
			// list contain result
			activity.isActive = false;

		// check for sucess retrieve information
		if (success == 1) {
			System.out.println(activity.itemList.size() + " at post execute");
			// insert information to list
			if (activity.loadingMore) {
				// Load-more appends to the list the adapter already holds, so notifying is enough;
				// otherwise a new adapter is bound to the current itemList, which a reset may have
				// replaced.
				activity.loadingMore = false;
				activity.embassyHelperAdapter.notifyDataSetChanged();
			} else {
				activity.embassyHelperAdapter = new EmbassyListAdapter(activity, activity.context, activity.itemList);
				activity.embassyListView.setAdapter(activity.embassyHelperAdapter);
				activity.embassyHelperAdapter.notifyDataSetChanged();
			}

			// list item click listener
			activity.embassyListView.setOnItemClickListener(new EmbassyItemClickListener(this));

			activity.embassyListView.onRefreshComplete();
		} else
			// failed load ends load-more mode so later load-more triggers still run
			activity.loadingMore = false;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadEmbassies(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		resetList = activity.offlineMode;
		activity.offlineMode = false;
	}

	@Override
	protected void onPostExecute(Void result) {
		showEmbassies(result);
	}
}
