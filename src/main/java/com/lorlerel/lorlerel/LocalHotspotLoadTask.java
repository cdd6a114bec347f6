package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * Loads one page of hotspots from the local repository and appends it to the fragment's list.
 * Nothing is fetched unless the database flag is "off".
 */
public class LocalHotspotLoadTask extends AsyncTask<Void, Void, Void> {
	
	final HotspotFragment fragment;

	public LocalHotspotLoadTask(HotspotFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		if(fragment.databaseFlag.equals("off")){
			// A reset restarts at offset 0 with an empty list. Otherwise the offset advances one
			// page, e.g. pageSize 20 moves 0 to 20.
			if(fragment.resetRequested){
				fragment.selectedState = 0;
				fragment.hotspotItems = new ArrayList<HotspotItem>();
				fragment.resetRequested = false;
			}else{
				fragment.selectedState += fragment.pageSize;
			}
			
			LorlerelDatabase repository = LorlerelDatabase.getInstance(fragment.activity);
			// Index -1 pages by countryId. Index 0 pages by the saved state, and 1 to 6 pass the
			// index to getFilteredHotspots. 35 is the state id used when none is saved. Any other
			// index leaves hotspotData unchanged.
			if(fragment.filterIndex == -1){
				fragment.hotspotData = repository.getHotspotPage(fragment.countryId, fragment.preferences.getString("Locale", "en"), fragment.selectedState, fragment.pageSize);
			} else if(fragment.filterIndex == 0){
				fragment.hotspotData = repository.getHotspotPage(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), fragment.selectedState, fragment.pageSize);
			} else if(fragment.filterIndex == 1) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 1, fragment.selectedState, fragment.pageSize);
			} else if(fragment.filterIndex == 2) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 2, fragment.selectedState, fragment.pageSize);
			} else if(fragment.filterIndex == 3) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 3, fragment.selectedState, fragment.pageSize);
			} else if(fragment.filterIndex == 4) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 4, fragment.selectedState, fragment.pageSize);
			} else if(fragment.filterIndex == 5) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 5, fragment.selectedState, fragment.pageSize);
			} else if(fragment.filterIndex == 6) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 6, fragment.selectedState, fragment.pageSize);
			}
			// An empty page marks the end and leaves the accumulated list untouched.
			if(fragment.hotspotData.size() == 0){
				fragment.noMoreItems = true;
			}else{
				fragment.noMoreItems = false;
				fragment.hotspotItems.addAll(fragment.hotspotData);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		fragment.startLoadingAnimation();
		
		fragment.loaded = true;
		// We only want the item click handler to kick in when the data exists, not
		// when it's empty.
		if(!fragment.hotspotItems.isEmpty()){
			fragment.endOfList = false;
			fragment.hotspotList.setOnItemClickListener(new HotspotTaskItemClickListener(this));
		}else{
			fragment.endOfList = true;
			fragment.footerView.setVisibility(View.GONE);
			// skipNoDataNotice suppresses the no-data dialog once and is then cleared.
			if(fragment.skipNoDataNotice){
				fragment.skipNoDataNotice = false;
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
				builder.setMessage(fragment.getString(R.string.no_data_hotspot));
				builder.setPositiveButton(fragment.getString(R.string.data_source), new OpenDataManageListener(this));
				builder.setNegativeButton(fragment.getString(R.string.cancel), new CancelDialogListener(this));
				builder.show();
			}
		}
		// If an adapter already exists, it is only refreshed and the flag cleared. Otherwise a new
		// adapter is built and the list revealed.
		if(fragment.adapterCreated){
			fragment.adapterCreated = false;
			fragment.itemCount = fragment.hotspotItems.size();
			fragment.hotspotAdapter.notifyDataSetChanged();
		}else{
			fragment.itemCount = fragment.hotspotItems.size();
			fragment.hotspotAdapter = new HotspotAdapter(fragment, fragment.activity, fragment.hotspotItems);
			fragment.hotspotList.setAdapter(fragment.hotspotAdapter);
			fragment.progressBar.setVisibility(View.GONE);
			fragment.hotspotList.setEnabled(true);
			fragment.hotspotList.setVisibility(View.VISIBLE);
			// The location connect waits until the list is first shown.
			if(fragment.locationPending){
				fragment.locationClient.connect();
				fragment.locationPending = false;
			}
		}
		
		fragment.hotspotList.j();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The footer is shown only while more pages may exist.
		if(!fragment.noMoreItems){
			fragment.footerView.setVisibility(View.VISIBLE);
		}
	}
	
}
