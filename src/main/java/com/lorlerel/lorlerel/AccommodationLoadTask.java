/*
 * Fetches one page of accommodations from the portal API on a background thread, sending the
 * activity's state, locale, star filter, voucher checkbox and search text as POST parameters.
 * Parsed items are grouped by Position, each group shuffled, and held in loadedItems until
 * onPostExecute appends them to cachedItems on the UI thread. onPostExecute then sets the footer,
 * shows a no-result dialog when the cache is empty, and refreshes or replaces the list adapter.
 * InternetCheckTask2 starts this task once the server answers.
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

public class AccommodationLoadTask extends AsyncTask<Void, Void, Void> {

	final DiscoverAccommodationActivity activity;
	/**
	 * Stays 0 unless the response parses with success set; a null json or parse failure leaves it
	 * 0, so onPostExecute skips the adapter update.
	 */
	int successCode;
	boolean resetCache;
	final List<AccommodationInfo> loadedItems = new ArrayList<AccommodationInfo>();
	
	public AccommodationLoadTask(DiscoverAccommodationActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {

		List<NameValuePair> accommodationParams = new ArrayList<NameValuePair>();
		accommodationParams.add(new BasicNameValuePair("state",
				activity.selectedStateId));
		accommodationParams.add(new BasicNameValuePair("language", activity.prefs.getString(
				"Locale", "en")));
		accommodationParams.add(new BasicNameValuePair("accommodationstar",
				Integer.toString(activity.starSpinner
						.getSelectedItemPosition())));		
		accommodationParams.add(new BasicNameValuePair("ivoucherenabled",
				Integer.toString(activity.merchantCheckBox.isChecked() ? 1
						: 0)));
		accommodationParams.add(new BasicNameValuePair("searchkeyword",
				activity.searchEditText.getText().toString()));
		if(activity.isFirstLoad){
			accommodationParams.add(new BasicNameValuePair("startposition",
					Integer.toString(activity.cachedItems.size())));
		}
		else{			
			accommodationParams.add(new BasicNameValuePair("startposition",
					"0"));
		}

		JSONObject json = activity.syncStatus
				.requestWithParams("http://tourguide.example/portal_api/get_accommodation_v2.php",
						"POST", accommodationParams);
		
		try {
			// Any exception, including a null json, is caught below; items parsed before a failure
			// are dropped because loadedItems is filled only after the loop.
			successCode = json.getInt("success");

			if (successCode == 1) {				
				
				// LoadFinish "1" sets isLoading, which makes onPostExecute hide the footer; "0"
				// clears it; other values leave it unchanged.
				if (json.getString("LoadFinish").equals("1")) {
					activity.isLoading = true;
				} else if (json.getString("LoadFinish").equals("0")) {
					activity.isLoading = false;
				}				
				
				// Fresh lists each call, so items of an earlier page do not leak into this page's
				// groups.
				activity.allItems =  new ArrayList<AccommodationInfo>();
				activity.pendingItems = new ArrayList<AccommodationInfo>();
				activity.resultItems = new ArrayList<AccommodationInfo>();
				
				JSONArray resultArray = json.getJSONArray("Accommodation");

				for (int index = 0; index < resultArray.length(); index++) {

					JSONObject object = resultArray.getJSONObject(index);

					AccommodationInfo hotspot = new AccommodationInfo();
					hotspot.id = object.getString("AccommodationID");
					hotspot.name = object.getString("AccommodationName");
					hotspot.imageFileName = (object.getString("AccommodationImageFileName"));
					hotspot.mainId = (object.getString("AccommodationMainID"));
					hotspot.star = (object.getInt("AccommodationStar"));
					hotspot.position = (object.getInt("Position"));
					hotspot.voucherEnabled = (object.getString("lorleRelVoucherEnabled"));
					
					// Position 1 goes first, position 10 last, anything else in between; e.g.
					// positions 10, 1, 4, 1 yield the two 1s in random order, then the 4, then the
					// 10.
					if (hotspot.position == 1) {
						activity.allItems.add(hotspot);

					} else if (hotspot.position == 10) {
						activity.resultItems.add(hotspot);
					}else {					
						activity.pendingItems.add(hotspot);
					}
				}
				
				if (activity.allItems != null) {
					Collections.<AccommodationInfo>shuffle(activity.allItems);				
					loadedItems.addAll(activity.allItems);
				}

				if (activity.pendingItems != null) {
					Collections.<AccommodationInfo>shuffle(activity.pendingItems);				
					loadedItems.addAll(activity.pendingItems);
				}
				
				if (activity.resultItems != null) {
					Collections.<AccommodationInfo>shuffle(activity.resultItems);
					loadedItems.addAll(activity.resultItems);
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Offline mode makes onPostExecute swap in a new, empty cache, so earlier rows are
		// dropped, whether or not the response parses. The flag is taken here, so a cancelled
		// earlier task cannot take it first.
		if(activity.isOfflineMode){				
			resetCache = true;
			activity.isOfflineMode = false;	
		}

		if (!activity.isLoading) {
			activity.footerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);				
	
		// resetCache was taken from isOfflineMode in onPreExecute; the empty list replaces earlier
		// rows before this page is appended.
		if (resetCache) {
			activity.cachedItems = new ArrayList();
		}
		activity.cachedItems.addAll(loadedItems);
		activity.progressBar.setVisibility(View.GONE);
		
		if (activity.isLoading) {
			activity.footerView.setVisibility(View.GONE);
			
		} else {
			activity.footerView.setVisibility(View.VISIBLE);
		}
				
		// An empty cache after appending clears the adapter if one exists, ends the
		// pull-to-refresh, hides the footer and shows a no-result dialog.
		if (activity.cachedItems.size() == 0) {
			activity.showProgress = true;
			if(activity.accommodationAdapter != null){
				activity.accommodationAdapter.clear();
				activity.accommodationAdapter.notifyDataSetChanged();
			}
			activity.listView.onRefreshComplete();
			activity.footerView.setVisibility(View.GONE);
			
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_result_found));
			alertDialog.setButton(activity.getString(R.string.ok), new NoResultDialogListener4(this));
			alertDialog.show();
			
		} else {
			activity.showProgress = false;
		}
		
		// On first load the adapter must already exist, so a refresh is enough; otherwise a new
		// adapter is built over cachedItems and set on the list.
		if(successCode == 1){
			if(activity.isFirstLoad){
				activity.isFirstLoad = false;

				activity.accommodationAdapter.notifyDataSetChanged();			
			}else{
				
				activity.accommodationAdapter = new AccommodationAdapter(
						this.activity, this.activity.context, activity.cachedItems);
				activity.listView.setAdapter(activity.accommodationAdapter);	
			}			
		
			activity.listView.onRefreshComplete();
		}	
	}
}
