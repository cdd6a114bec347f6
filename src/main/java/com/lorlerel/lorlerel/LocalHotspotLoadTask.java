/*
 * Runs in one of two modes, chosen by the constructor used: with a fragment it pages hotspots into
 * the fragment's list, and with an activity it loads, sorts and maps every hotspot at once. Each
 * AsyncTask callback checks for a null fragment and sends activity mode to loadLocalHotspots and
 * showResult. In fragment mode the task reads and writes the fragment's paging state: the offset
 * in selectedState, the taskPending reset request, loadFinished and loadingMore. The background
 * step only fills rows, and the UI step appends rows to hotspotItems and rebuilds or refreshes the
 * adapter.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads one page of hotspots from the local repository and appends it to the fragment's list.
 * Nothing is fetched unless the database flag is "off". Built for a NearbyHotspotActivity, it
 * instead lists all local hotspots by distance and puts them on the activity's map.
 */
public class LocalHotspotLoadTask extends AsyncTask<Void, Void, Void> {
	
	/**
	 * Exactly one of fragment and activity is non-null; every callback branches on whether
	 * fragment is null.
	 */
	final HotspotFragment fragment;
	final NearbyHotspotActivity activity;
	/**
	 * Filled on the background thread in activity mode and handed to the activity in showResult.
	 */
	private ArrayList<HotspotItem> loadedHotspots;
	/**
	 * Starts empty, so a page that finds nothing, or a run outside "off" mode, appends nothing.
	 */
	List<HotspotItem> rows = new ArrayList<HotspotItem>();
	/**
	 * Set in onPreExecute from the fragment's taskPending flag and read by both later steps.
	 */
	boolean resetList;

	public LocalHotspotLoadTask(HotspotFragment fragment) {
		this.fragment = fragment;
		this.activity = null;
	}

	public LocalHotspotLoadTask(NearbyHotspotActivity activity) {
		fragment = null;
		this.activity = activity;
	}
	
	/**
	 * Activity-mode background step. It reads the list for state id 35 in the saved locale
	 * (default "en"), sets each hotspot's distance from the activity's position, sorts with
	 * HotspotDistanceComparator, and records resultCode 1 for any rows or -1 for none.
	 */
	protected Void loadLocalHotspots(Void... params) {
		activity.repository = LorlerelDatabase
				.getInstance(activity.context);
		loadedHotspots = new ArrayList<HotspotItem>(activity.repository.getHotspotList(35,
				activity.prefs.getString("Locale", "en")));
		if (loadedHotspots.size()>0) {
			activity.resultCode=1;
		for (HotspotItem hotspot : loadedHotspots) {
			hotspot.distance=activity.calculateDistance(activity.longitude, activity.latitude, hotspot.longitude, hotspot.latitude);
		} 
		Collections.sort(loadedHotspots, new HotspotDistanceComparator(this));
		} else {
			activity.resultCode=-1;
			
		}
		return null;
	}
	
	
	/**
	 * Activity-mode UI step, run from onPostExecute: it publishes the sorted list, redraws the map
	 * and the list, and sets the progress and empty views.
	 */
	protected void showResult(Void result) {
		super.onPostExecute(result);
		activity.hotspots = loadedHotspots;
		// The map is cleared first, so each run draws only its own markers.
		activity.map.clear();
		
    	
     	// The current-position marker is added only on a run where moveToCurrent is set, and the
     	// flag is then cleared, so later runs, which clear the map, leave it out.
     	if (activity.moveToCurrent) {
     		 final LatLng pos = new LatLng(activity.latitude, activity.longitude);
			activity.map.addMarker(new MarkerOptions()
					.position(pos)
					.title("default")
					.snippet(""));
			activity.moveToCurrent = false;
     	}
     	
    

 		if (activity.resultCode==1) {
 			 // The note appears once per showNote, and not while the activity is finishing, when a
 			 // dialog could no longer be attached to it.
 			 if ((activity.showNote)&&!((Activity) activity.context).isFinishing()) {
 		    	
 		    		AppUtils.showAlert(activity.getString(R.string.note), activity.getString(R.string.nearby_hotspot_message), activity.context);
 		    		activity.showNote = false;
 		    	
 		     } 
 			// Marker titles index the list drawn last; the info window reads it back.
 			activity.hotspotList = activity.hotspots;
 			// For example, the third hotspot's marker is titled "2".
 			for (int i = 0; i < activity.hotspots.size(); i++) {
		     	final HotspotItem current = activity.hotspots.get(i);
 					
 					
 					final LatLng pos2 = new LatLng(current.latitude, current.longitude);
 				    activity.map.addMarker(new MarkerOptions()
 						.position(pos2)
 						.title(i+"")
 						.snippet("")
 						.infoWindowAnchor(0.5f,0.5f)
 						.icon(BitmapDescriptorFactory
 								.fromResource(R.drawable.map_marker))
 								);
 			}
 		    
 		      activity.adapter = new HotspotListAdapter(activity, activity.context, activity.hotspots);
 			    activity.listView.setAdapter(activity.adapter);
 			    activity.adapter.notifyDataSetChanged();
 				// Tap handling is attached only when there are rows to tap.
 				activity.listView.setOnItemClickListener(new LocalHotspotItemClickListener(this));
 				
 				
 		    
		} else if (activity.resultCode==-1) {
			// With no rows, the list is emptied and the user is offered the data source screen,
			// unless the activity is finishing.
			activity.hotspots = new ArrayList<HotspotItem>();
			activity.adapter = new HotspotListAdapter(activity, activity.context, activity.hotspots);
		    activity.listView.setAdapter(activity.adapter);
		    activity.adapter.notifyDataSetChanged();
		    if (!((Activity) activity.context).isFinishing()) {
		    	AlertDialog.Builder builder=new AlertDialog.Builder(activity.context);
		    	builder.setMessage(activity.getString(R.string.no_data_hotspot));
		    	builder.setPositiveButton(activity.getString(R.string.data_source), new DataSourceDialogListener(this));
		    	builder.setNegativeButton(activity.getString(R.string.cancel), new CancelDialogListener3(this));
		    	builder.show();
		    }
		} else {
			// Any other resultCode just shows an empty list with no dialog.
			activity.hotspots = new ArrayList<HotspotItem>();
			activity.adapter = new HotspotListAdapter(activity, activity.context, activity.hotspots);
		    activity.listView.setAdapter(activity.adapter);
		    activity.adapter.notifyDataSetChanged();
			
		}
 		

 		
 		activity.progressView.setVisibility(View.GONE);
         // The empty view shows only when the list is empty and noResults is set.
         if (activity.adapter.getCount() > 0) {
			activity.emptyView.setVisibility(View.GONE);
		} else {
			if (activity.noResults) {
				
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}
		} 
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A null fragment means activity mode.
		if (fragment == null) {
			return loadLocalHotspots(params);
		}
		if(fragment.databaseFlag.equals("off")){
			// A reset restarts at offset 0 (the list is emptied in onPostExecute). Otherwise the
			// offset advances one page, e.g. pageSize 20 moves 0 to 20.
			if(resetList){
				fragment.selectedState = 0;
			}else{
				fragment.selectedState += fragment.pageSize;
			}
			
			LorlerelDatabase repository = LorlerelDatabase.getInstance(fragment.activity);
			// Index -1 pages the search results for searchText. Index 0 pages by the saved state, and 1 to 6 pass the
			// index to getFilteredHotspots. 35 is the state id used when none is saved. Any other
			// index leaves hotspotData unchanged.
			if(fragment.selectedFilter == -1){
				fragment.hotspotData = repository.searchHotspots(fragment.searchText, fragment.preferences.getString("Locale", "en"), fragment.selectedState, fragment.pageSize);
			} else if(fragment.selectedFilter == 0){
				fragment.hotspotData = repository.getHotspotPage(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), fragment.selectedState, fragment.pageSize);
			} else if(fragment.selectedFilter == 1) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 1, fragment.selectedState, fragment.pageSize);
			} else if(fragment.selectedFilter == 2) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 2, fragment.selectedState, fragment.pageSize);
			} else if(fragment.selectedFilter == 3) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 3, fragment.selectedState, fragment.pageSize);
			} else if(fragment.selectedFilter == 4) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 4, fragment.selectedState, fragment.pageSize);
			} else if(fragment.selectedFilter == 5) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 5, fragment.selectedState, fragment.pageSize);
			} else if(fragment.selectedFilter == 6) {
				fragment.hotspotData = repository.getFilteredHotspots(fragment.preferences.getInt("SelectedStateID", 35), fragment.preferences.getString("Locale", "en"), 6, fragment.selectedState, fragment.pageSize);
			}
			// An empty page sets loadFinished; a non-empty one clears it and becomes rows for the
			// UI step.
			if(fragment.hotspotData.size() == 0){
				fragment.loadFinished = true;
			}else{
				fragment.loadFinished = false;
				rows = fragment.hotspotData;
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// Activity mode finishes in showResult instead.
		if (fragment == null) {
			showResult(result);
			return;
		}
		super.onPostExecute(result);
		// On a reset the old items are dropped by replacing the list, so the page just loaded
		// starts it afresh; e.g. 20 old items and a reset page of 20 leave 20, not 40.
		if(resetList){
			fragment.hotspotItems = new ArrayList<HotspotItem>();
		}
		fragment.hotspotItems.addAll(rows);
		fragment.startLoadingAnimation();
		
		fragment.listReady = true;
		// We only want the item click handler to kick in when the data exists, not
		// when it's empty.
		if(!fragment.hotspotItems.isEmpty()){
			fragment.promptNoData = false;
			// The listener is attached again on each non-empty load and replaces any earlier one.
			fragment.hotspotList.setOnItemClickListener(new HotspotTaskItemClickListener(this));
		}else{
			fragment.promptNoData = true;
			// The loading footer is hidden when the list ends up empty.
			fragment.footerView.setVisibility(View.GONE);
			// forceOffline suppresses the no-data dialog once and is then cleared.
			if(fragment.forceOffline){
				fragment.forceOffline = false;
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
				builder.setMessage(fragment.getString(R.string.no_data_hotspot));
				// The positive button opens DataManageActivity through OpenDataManageListener; the
				// negative one only closes the dialog.
				builder.setPositiveButton(fragment.getString(R.string.data_source), new OpenDataManageListener(this));
				builder.setNegativeButton(fragment.getString(R.string.cancel), new CancelDialogListener(this));
				builder.show();
			}
		}
		// A load-more run only notifies the current adapter; e.g. 20 items plus a page of 20 make
		// visibleCount 40.
		if(fragment.loadingMore){
			fragment.loadingMore = false;
			fragment.visibleCount = fragment.hotspotItems.size();
			fragment.hotspotAdapter.notifyDataSetChanged();
		}else{
			fragment.visibleCount = fragment.hotspotItems.size();
			// Otherwise a new adapter is built over the current list, which also picks up a list
			// replaced by a reset.
			fragment.hotspotAdapter = new HotspotAdapter(fragment, fragment.activity, fragment.hotspotItems);
			fragment.hotspotList.setAdapter(fragment.hotspotAdapter);
			fragment.progressBar.setVisibility(View.GONE);
			fragment.hotspotList.setEnabled(true);
			fragment.hotspotList.setVisibility(View.VISIBLE);
			// A location connection flagged as pending is made here, after the list is shown, and
			// the flag is cleared so it runs once.
			if(fragment.connectLocationPending){
				fragment.locationClient.connect();
				fragment.connectLocationPending = false;
			}
		}
		
		// Ends the pull-to-refresh indicator on every fragment-mode run, whichever branch ran.
		fragment.hotspotList.onRefreshComplete();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Activity mode only shows its progress view.
		if (fragment == null) {
			activity.progressView.setVisibility(View.VISIBLE);
			return;
		}
		// The reset is taken on the UI thread, so each task keeps its own.
		if(fragment.databaseFlag.equals("off") && fragment.taskPending){
			resetList = true;
			fragment.taskPending = false;
		}
		// The footer shows while more pages may follow.
		if(!fragment.loadFinished){
			fragment.footerView.setVisibility(View.VISIBLE);
		}
	}
	
}
