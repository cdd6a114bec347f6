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

public class LocalHotspotLoadTask extends AsyncTask<Void, Void, Void> {
	final NearbyHotspotActivity activity;
	
	
	public LocalHotspotLoadTask(NearbyHotspotActivity _activity) {
		activity = _activity;
	}
	
	protected Void loadLocalHotspots(Void... params) {
		activity.repository = LorlerelDatabase
				.getInstance(activity.context);
		// Language comes from the "Locale" preference, or "en" if it is unset.
		activity.hotspots = activity.repository.getHotspotList(35,
				activity.prefs.getString("Locale", "en"));
		// resultCode becomes 1 when at least one hotspot exists and -1 when there are none.
		// showResult branches on it.
		if (activity.hotspots.size()>0) {
			activity.resultCode=1;
		for (HotspotItem hotspot : activity.hotspots) {
			// Distances must be filled in before sorting, because the comparator orders by this
			// field. Longitude is passed before latitude.
			hotspot.distance=activity.calculateDistance(activity.longitude, activity.latitude, hotspot.longitude, hotspot.latitude);
		} 
		Collections.sort(activity.hotspots, new HotspotDistanceComparator(this));
		} else {
			activity.resultCode=-1;
			
		}
		return null;
	}
	
	
	protected void showResult(Void result) {
		super.onPostExecute(result);
		// Clearing first stops markers from an earlier load from piling up.
		activity.map.clear();
		
    	
     	// The current-position marker is added once per moveToCurrent request, then the flag is
     	// reset.
     	if (activity.moveToCurrent) {
     		 final LatLng pos = new LatLng(activity.latitude, activity.longitude);
			activity.map.addMarker(new MarkerOptions()
					.position(pos)
					.title("default")
					.snippet(""));
			activity.moveToCurrent = false;
     	}
     	
    

 		if (activity.resultCode==1) {
 			 // The note shows at most once, and never over a finishing activity.
 			 if ((activity.showNote)&&!((Activity) activity.context).isFinishing()) {
 		    	
 		    		AppUtils.showAlert(activity.getString(R.string.note), activity.getString(R.string.nearby_hotspot_message), activity.context);
 		    		activity.showNote = false;
 		    	
 		     } 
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
 				// The click listener reads activity.hotspots by position, so the adapter must wrap
 				// that same list.
 				activity.listView.setOnItemClickListener(new LocalHotspotItemClickListener(this));
 				
 				
 		    
		} else if (activity.resultCode==-1) {
			// A fresh empty list keeps the adapter and the click listener from seeing stale items.
			activity.hotspots = new ArrayList<HotspotItem>();
			activity.adapter = new HotspotListAdapter(activity, activity.context, activity.hotspots);
		    activity.listView.setAdapter(activity.adapter);
		    activity.adapter.notifyDataSetChanged();
		    // Skipped while the activity is finishing, since there is no window left to show a
		    // dialog in.
		    if (!((Activity) activity.context).isFinishing()) {
		    	AlertDialog.Builder builder=new AlertDialog.Builder(activity.context);
		    	builder.setMessage(activity.getString(R.string.no_data_hotspot));
		    	builder.setPositiveButton(activity.getString(R.string.data_source), new DataSourceDialogListener(this));
		    	builder.setNegativeButton(activity.getString(R.string.cancel), new CancelDialogListener3(this));
		    	builder.show();
		    }
		} else {
			activity.hotspots = new ArrayList<HotspotItem>();
			activity.adapter = new HotspotListAdapter(activity, activity.context, activity.hotspots);
		    activity.listView.setAdapter(activity.adapter);
		    activity.adapter.notifyDataSetChanged();
			
		}
 		

 		
 		activity.progressView.setVisibility(View.GONE);
         // The empty view appears only if noResults was already set.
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
		
		return loadLocalHotspots(params);
	}
	
	@Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressView.setVisibility(View.VISIBLE);
    }

}
