/*
 * Searches one company's buses by service number off the UI thread. onPreExecute shows a progress
 * dialog, and doInBackground posts the company id and typed keyword and turns the reply's "Bus"
 * array into BusNoObject entries on the activity. onPostExecute dismisses the dialog, binds the
 * list, and shows a "no result" alert when nothing was found. The activity's buses list is shared
 * between the background step and the UI step, and this task is the only writer of that list shown
 * here.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BusNoSearchTask extends AsyncTask<Void, Void, Void> {

	final BusSearchBusNoActivity activity;
	
	public BusNoSearchTask(BusSearchBusNoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		// The dialog cannot be cancelled, so it stays up until showResults dismisses it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	protected Void fetchBusNumbers(Void... args) {

		// A fresh list on each run keeps results from a previous search from mixing in.
		activity.buses = new ArrayList<BusNoObject>();

		// Building Parameters
		List params = new ArrayList();
		params.add(new BasicNameValuePair("buscompanyid", activity.busCompanyId));
		params.add(new BasicNameValuePair("keyword", activity.selectedBusNo));

		// getting JSON string from URL

		JSONObject json = activity.helper.requestWithParams("http://transitguide.example/guide_api/user_search_bus_with_service_number.php", "POST", params);

		try {
			// Only a reply whose success equals 1 fills the list. Any other value leaves it empty,
			// which showResults reports as no result.
			int success = json.getInt("success");
			if (success == 1) {

				activity.busesJson = json.getJSONArray("Bus");

				for (int i = 0; i < activity.busesJson.length(); i++) {
					JSONObject obj = activity.busesJson.getJSONObject(i);
					BusNoObject bus = new BusNoObject();

					bus.busId = obj.getString("BusID");
					bus.serviceNumber = obj.getString("BusServiceNumber");
					
					bus.departure = obj.getString("BusDeparture");
					bus.arrival = obj.getString("BusArrival");

					activity.buses.add(bus);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void showResults(Void result) {
		// Calls the base onPostExecute itself because this method is reached through the
		// onPostExecute override below.
		super.onPostExecute(result);
		activity.progressDialog.dismiss();

		activity.adapter = new BusNoAdapter(activity, activity.context, activity.buses);

		activity.busList.setAdapter(activity.adapter);
		activity.adapter.notifyDataSetChanged();
		// The click listener resolves positions through activity.buses, the same list this adapter
		// shows.
		activity.busList.setOnItemClickListener(new BusNoItemClickListener(this));
		
		System.out.println(activity.buses.size());
		
		// For example, a keyword with no matches leaves size 0, so an alert appears whose OK
		// listener does nothing beyond letting the dialog close.
		if(activity.buses.size() == 0){
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_result_found));
			alertDialog.setButton(activity.getString(R.string.ok), new NoResultDialogListener2(this));
			alertDialog.show();
		}
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return fetchBusNumbers(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		showResults(result);
	}

}
