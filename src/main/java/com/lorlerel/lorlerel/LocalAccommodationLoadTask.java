/*
 * Loads one page of accommodations from the local LorlerelDatabase instead of the network, with
 * the same filters as AccommodationLoadTask and the same Position grouping and shuffling. Paging
 * follows the activity's unusedIndex and pageSize, and an empty page sets isLoading so the footer
 * is hidden. onPostExecute appends the rows to cachedItems, shows a no-result dialog when the
 * cache is empty, and always refreshes or replaces the list adapter.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalAccommodationLoadTask extends AsyncTask<Void, Void, Void> {

	final DiscoverAccommodationActivity activity;
	/**
	 * Built on the background thread and appended to cachedItems only in onPostExecute.
	 */
	List<AccommodationInfo> rows = new ArrayList<AccommodationInfo>();
	boolean resetCache;
	
	public LocalAccommodationLoadTask(DiscoverAccommodationActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {

		// Offline mode restarts paging at 0 (the cache is emptied in onPostExecute). Each later
		// call advances by pageSize, e.g. with pageSize 10 the offsets are 0, 10, 20.
		if(resetCache){
			activity.unusedIndex = 0;
		}else{
			activity.unusedIndex += activity.pageSize;
		}
				
		activity.locationHelper = LorlerelDatabase.getInstance(activity.context);
		activity.searchText = activity.searchEditText.getText().toString();
		// selectedStateId must parse as an integer, or NumberFormatException is thrown here and
		// not caught.
		activity.filterItems = activity.locationHelper.getAccommodationList(Integer.parseInt(activity.selectedStateId), activity.prefs.getString("Locale", "en"), 
				activity.starSpinner.getSelectedItemPosition(), activity.searchText, activity.merchantCheckBox.isChecked()? 1:0, activity.unusedIndex, activity.pageSize);
		
		// An empty page marks the end of the data; rows stays empty and the group lists from the
		// previous page are left as they were.
		if(activity.filterItems.size() == 0){
			activity.isLoading = true;
		}else{
			activity.isLoading = false;
		
			activity.allItems = new ArrayList<AccommodationInfo>();
			activity.pendingItems = new ArrayList<AccommodationInfo>();
			activity.resultItems = new ArrayList<AccommodationInfo>();
			for(int index = 0; index < activity.filterItems.size(); index++){				
				// Position 1 first, position 10 last, anything else in between, each group
				// shuffled on its own.
				if(activity.filterItems.get(index).position == 1){
					activity.allItems.add(activity.filterItems.get(index));
				}	
				else if (activity.filterItems.get(index).position == 10) {					
					activity.resultItems.add(activity.filterItems.get(index));					
				}
				else{
					activity.pendingItems.add(activity.filterItems.get(index));
				}
			}
			if (activity.allItems != null) {
				Collections.<AccommodationInfo>shuffle(activity.allItems);				
				rows.addAll(activity.allItems);
			}

			if (activity.pendingItems != null) {
				Collections.<AccommodationInfo>shuffle(activity.pendingItems);				
				rows.addAll(activity.pendingItems);
			}
			
			if (activity.resultItems != null) {
				Collections.<AccommodationInfo>shuffle(activity.resultItems);
				rows.addAll(activity.resultItems);
			}
		}
		
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Taken here, on the UI thread, as in AccommodationLoadTask.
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
		if (resetCache) {
			activity.cachedItems = new ArrayList();
		}
		activity.cachedItems.addAll(rows);
		
		activity.progressBar.setVisibility(View.GONE);
				
		// The footer is only hidden here; when isLoading is false it keeps whatever visibility
		// onPreExecute left.
		if (activity.isLoading) {
			activity.footerView.setVisibility(View.GONE);
		}
				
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
			alertDialog.setButton(activity.getString(R.string.ok), new LocalNoResultDialogListener(this));
			alertDialog.show();
		} else {
			activity.showProgress = false;
		}
		
		// Runs whatever the page held; on first load the adapter must already exist, otherwise a
		// new adapter over cachedItems is set on the list.
		if(activity.isFirstLoad){
			activity.isFirstLoad = false;
			
			activity.accommodationAdapter.notifyDataSetChanged();			
		}else{
			
			activity.accommodationAdapter = new AccommodationAdapter(
					this.activity, this.activity.context, activity.cachedItems);
			activity.listView.setAdapter(activity.accommodationAdapter);
			
			activity.accommodationAdapter.notifyDataSetChanged();
		}		
		
		activity.listView.onRefreshComplete();
	}
}
