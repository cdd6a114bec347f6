/*
 * Loads the country list from the server on a background thread, then fills the country spinner
 * and starts the embassy list load. doInBackground hands off to loadCountries, which posts with no
 * parameters and appends entries to the activity's shared countryList. The result code is kept in
 * the success field so that showCountries, on the UI thread, can read it. On success showCountries
 * builds the spinner adapter, selects the first entry, attaches the selection listener and starts
 * EmbassyListTask; otherwise it shows a connection-failure alert.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CountryLoadTask extends AsyncTask<Void, Void, Void> {

	// attribute

	int success;
	final InformationEmbassyActivity activity;

	// constructor

	public CountryLoadTask(InformationEmbassyActivity a) {
		activity = a;
	}

	// load country list

	protected Void loadCountries(Void... params) {
		// variable
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		// get request
		JSONObject jsonObject = activity.helper.requestWithParams("http://travelguide.example/tour_api/get_infoembassy_country_v2.php", "POST", args);

		try {
			// A missing key or a failed parse jumps to the catch below. An exception after success
			// is already 1, such as a missing InfoEmbassyCountry array, keeps success at 1 along
			// with the entries added so far.
			success = jsonObject.getInt("success");
			// check success connection
			if (success == 1) {
				// The "All Country" entry with id "-1" is added first, so it is position 0, the
				// entry that setSelection(0) picks later.
				State c = new State();
				c.id = "-1";
				c.name = "All Country";
				activity.countryList.add(c);

				// get first array
				JSONArray jsonArray = jsonObject.getJSONArray("InfoEmbassyCountry");
				// add information
				for (int x = 0; x < jsonArray.length(); x++) {
					JSONObject innerObject = jsonArray.getJSONObject(x);

					State country = new State();

					country.id = innerObject.getString("CountryID");
					country.name = innerObject.getString("CountryName");

					activity.countryList.add(country);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// show country list result

	protected void showCountries(Void result) {

		super.onPostExecute(result);

		activity.progressBar.setVisibility(View.GONE);

		if (success == 1) {
			activity.embassyAdapter = new CountrySpinnerAdapter(activity, activity.context, R.layout.spinner_item, activity.countryList);
			activity.embassyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.countrySpinner.setAdapter(activity.embassyAdapter);
			// The listener is attached after the selection is set; CountrySelectedListener ignores
			// one callback while the activity's initialSelection is true.
			activity.countrySpinner.setSelection(0);
			activity.countrySpinner.setOnItemSelectedListener(new CountrySelectedListener(this));

			// The running embassy list task is kept in currentTask, and dataSynced is set only on
			// this success path.
			activity.currentTask = new EmbassyListTask(activity).execute();
			activity.dataSynced = true;
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
			alertDialog.setButton(activity.getString(R.string.ok), new ConnectionFailListener(this));
			alertDialog.show();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadCountries(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		showCountries(result);
	}
}
