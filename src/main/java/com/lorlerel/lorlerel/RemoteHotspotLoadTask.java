/*
 * Fetches hotspots near the activity's latitude and longitude and shows them both on the map and
 * in the list. onPreExecute shows the progress view. doInBackground posts the position and
 * language through the activity's jsonParser and parses the Hotspot array into loadedHotspots.
 * onPostExecute redraws the map markers, installs the list with a fresh adapter and click
 * listener, and sets the empty-state views. Everything passes through shared activity fields such
 * as latitude, longitude, map, remoteHotspots, adapter and listView.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteHotspotLoadTask extends AsyncTask<Void, Void, Void> {
	final NearbyHotspotActivity activity;
	/**
	 * Stays 0 until the response's success value is read, so a null or malformed response counts
	 * as failure.
	 */
	int success;
	private ArrayList<HotspotItem> loadedHotspots;
	
	public RemoteHotspotLoadTask(NearbyHotspotActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The position goes as decimal strings, and the language comes from the "Locale" preference,
	 * "en" when unset.
	 */
	protected Void loadRemoteHotspots(Void... params) {
		List<NameValuePair> params2 = new ArrayList<NameValuePair>();
		params2.add(new BasicNameValuePair("latitude", String.valueOf(activity.latitude)));
		params2.add(new BasicNameValuePair("longitude", String.valueOf(activity.longitude)));
		params2.add(new BasicNameValuePair("language", activity.prefs.getString("Locale", "en")));
		 JSONObject json = activity.jsonParser.requestWithParams("http://guide.example/app_api/get_hotspot_nearby_v2.php", "POST", params2);
		 // Rows are collected here; showResult hands them to activity.remoteHotspots only on
		 // success and shows a fresh empty list otherwise.
		 loadedHotspots=new ArrayList<HotspotItem>();
		 try {
				// A null response makes this call throw a NullPointerException, caught below,
				// leaving success at 0 and the list empty.
				success = json.getInt("success");
				
				if (success==1) {
				JSONArray hotspots = json.getJSONArray("Hotspot");
				// A row that fails to parse ends the loop, but rows read before it are kept; since
				// success is already 1, they are still shown.
				for (int i=0;i<hotspots.length();i++) {
					JSONObject hotspot = hotspots.getJSONObject(i);
					HotspotItem hotspotItem = new HotspotItem();
					hotspotItem.id=hotspot.getString("HotspotID");
					hotspotItem.name=hotspot.getString("HotspotName");
					hotspotItem.description=hotspot.getString("HotspotDescription");
	    	    	hotspotItem.imageFileName=hotspot.getString("HotspotImageFileName");
	    	    	hotspotItem.mainId=hotspot.getString("HotspotMainID");
	    	    	hotspotItem.latitude=hotspot.getDouble("HotspotLatitude");
	    	    	hotspotItem.longitude=hotspot.getDouble("HotspotLongitude");
	    	    	hotspotItem.distance=hotspot.getDouble("HotspotDistance");
	    	    	loadedHotspots.add(hotspotItem);
					
					
				}
		 }
		 } catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	protected void showResult(Void result) {
		super.onPostExecute(result);
		// Clearing removes every marker, including an earlier current-position one, so each run
		// redraws the full set.
		activity.map.clear();
		
     	// The current-position marker is added once per time moveToCurrent is set, then the flag
     	// is cleared.
     	if (activity.moveToCurrent) {
     		 final LatLng pos = new LatLng(activity.latitude, activity.longitude);
			activity.map.addMarker(new MarkerOptions()
					.position(pos)
					.title("default")
					.snippet(""));
			activity.moveToCurrent = false;
     	}
     	
    

 		if (success==1) {
 			 // The note shows once, while showNote is true, and not over a finishing activity;
 			 // activity.context must be an Activity for the cast.
 			 if ((activity.showNote)&&!((Activity) activity.context).isFinishing()) {
 		    	
 		    		AppUtils.showAlert(activity.getString(R.string.note), activity.getString(R.string.nearby_hotspot_message), activity.context);
 		    		activity.showNote = false;
 		    	
 		     } 
 			// Marker titles index the list drawn last; the info window reads it back.
 			activity.remoteHotspots = loadedHotspots;
 			// hotspotList and remoteHotspots point to the same list object.
 			activity.hotspotList = activity.remoteHotspots;
 			for (int i = 0; i < activity.remoteHotspots.size(); i++) {
		     	final HotspotItem current = activity.remoteHotspots.get(i);
 					
 					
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
 		    
 		      // A new adapter over remoteHotspots is made on every load, and the click listener
 		      // indexes that same list, so row positions match.
 		      activity.adapter = new HotspotListAdapter(activity, activity.context, activity.remoteHotspots);
 			    activity.listView.setAdapter(activity.adapter);
 			    activity.adapter.notifyDataSetChanged();
 				activity.listView.setOnItemClickListener(new RemoteHotspotItemClickListener(this));
 				
 				
 		    
		} else {
			// On failure the list is replaced by an empty one, so old rows disappear too.
			activity.remoteHotspots = new ArrayList<HotspotItem>();
			activity.adapter = new HotspotListAdapter(activity, activity.context, activity.remoteHotspots);
		    activity.listView.setAdapter(activity.adapter);
		    activity.adapter.notifyDataSetChanged();
			
		}
 		

 		
 		activity.progressView.setVisibility(View.GONE);
         // The first empty result switches to the map layout, hides the list, changes the first
         // menu item's icon and title, and sets noResults. Later empty results only show the empty
         // view, and activity.menu must already exist.
         if (activity.adapter.getCount() > 0) {
			activity.emptyView.setVisibility(View.GONE);
		} else {
			if (activity.noResults) {
				
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.hotspotLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				activity.progressView.setVisibility(View.GONE);
				activity.menu.getItem(0).setIcon(R.drawable.list_icon);
				activity.menu.getItem(0).setTitle(
						activity.getString(R.string.hotspots));
				activity.noResults = true;
			}
		} 
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		return loadRemoteHotspots(params);
	}
	
	@Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The progress view shown here is hidden again in showResult.
		activity.progressView.setVisibility(View.VISIBLE);
    }

}
