/*
 * Runs a nearby-place name search on a background thread and fills the owning
 * PlaceSearchFragment's list with the results. onPreExecute resets the fragment's state on the UI
 * thread. searchPlaces then calls the Places search service and stores the raw result array on the
 * fragment. Finally showResults turns that array into LocationItem rows and installs a fresh
 * adapter. The found flag, written in the background step and read afterward, is the only signal
 * passed between the two halves.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PlacesSearchTask extends AsyncTask<String, Integer, Void> {

	final PlaceSearchFragment owner;
	/**
	 * Set to 1 once the service replied with status OK, otherwise 0; it is reset before each run.
	 */
	int found;
	
	public PlacesSearchTask(PlaceSearchFragment owner){
		this.owner = owner;
	}
	
	@Override
	protected void onPreExecute() {
	  super.onPreExecute();
	  
	  owner.progressBar.setVisibility(View.VISIBLE);
	  found = 0;
	  owner.places = new ArrayList<LocationItem>();
	  owner.messageView.setText("");
  }
  
  @Override
  protected Void doInBackground(String... params) {
		return searchPlaces(params);
  }
  
  @Override
  protected void onPostExecute(Void result) {
  	showResults(result);
  }
  
  /**
   * Only params[0] is read, as the place name to search for.
   */
  protected Void searchPlaces(String... params) {
  	String search = params[0];
  	
  	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
  	requestParams.add(new BasicNameValuePair("name", search));
  	requestParams.add(new BasicNameValuePair("location", owner.latitude + "," + owner.longitude));
  	// Radius is in meters, so 50000 covers 50 km around the fragment's position.
  	requestParams.add(new BasicNameValuePair("radius", "50000"));
  	requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
  	
  	try{
	  	JSONObject json = owner.helper.requestWithParams("https://maps.googleapis.com/maps/api/place/search/json", "GET", requestParams);
	  	// Any other status, or an exception such as a network or JSON failure, leaves found at 0
	  	// and results unchanged.
	  	if(json.getString("status").equals("OK")){
	  		found = 1;  		
	  		owner.results = json.getJSONArray("results");
	  	}
  	}catch(Exception e){
  		e.printStackTrace();
  	}
		return null;
  }
  
  protected void showResults(Void result) {
	  super.onPostExecute(result);
	  // If the fragment is no longer attached, its views and strings cannot be used, so nothing is
	  // shown.
	  if(!owner.isAdded()){
		  return;
	  }
	  
	  if(found == 1){
			try{
				for(int i=0; i<owner.results.length(); i++){
					JSONObject place = owner.results.getJSONObject(i);
					LocationItem item = new LocationItem();
					JSONObject place_geo = place.getJSONObject("geometry").getJSONObject("location");
					item.name = place.getString("name");
					item.iconUrl = place.getString("icon");
					item.latitude = place_geo.getDouble("lat");
					item.longitude = place_geo.getDouble("lng");
					item.address = place.getString("vicinity");
					// distanceMeters takes the longitudes before the latitudes. Dividing by 1000.0
					// turns metres into kilometres, so 2350 m becomes 2.35.
					item.distance = owner.distanceMeters(owner.longitude, owner.latitude, item.longitude, item.latitude) / 1000.0;
					owner.places.add(item);
				}
	  		
				owner.adapter = new PlaceResultAdapter(owner, owner.getActivity(), owner.places);
	  		owner.resultList.setAdapter(owner.adapter);
	  		owner.adapter.notifyDataSetChanged();
	  	}catch(Exception e){
	  		e.printStackTrace();
	  		owner.adapter = new PlaceResultAdapter(owner, owner.getActivity(), owner.places);
	  		owner.resultList.setAdapter(owner.adapter);
	  		owner.adapter.notifyDataSetChanged();
	  		// Items parsed before the failing one stay in the list, so the message appears only
	  		// when none were parsed.
	  		if(owner.places.isEmpty())
	  			owner.messageView.setText(owner.getString(R.string.no_result_found));
	  	}
		}else{
			owner.adapter = new PlaceResultAdapter(owner, owner.getActivity(), owner.places);
  		owner.resultList.setAdapter(owner.adapter);
  		owner.adapter.notifyDataSetChanged();
  		owner.messageView.setText(owner.getString(R.string.no_result_found));
		}
		
		owner.progressBar.setVisibility(View.GONE);
  }
}
