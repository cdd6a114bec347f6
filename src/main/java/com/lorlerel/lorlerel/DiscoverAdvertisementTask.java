/*
 * Fetches discover advertisements for a latitude and longitude and installs them in the fragment's
 * auto-scrolling pager. doInBackground posts the two coordinates and stores the response's success
 * flag, scroll interval and advertisement array. onPostExecute copies the image and link URLs into
 * parallel arrays, builds a looping adapter and starts auto-scroll. The fragment's
 * canLoadAdvertisement is cleared after a successful response and set back when the response fails
 * or its entries can't be read, which lets DiscoverPreferenceListener retry later.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DiscoverAdvertisementTask extends AsyncTask<String, Void, Void> {
	
	final DiscoverFragment fragment;
	
	int success = 0, interval = 0;
	
	public DiscoverAdvertisementTask(DiscoverFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(String... args) {

		// Callers pass latitude then longitude as strings; the fragment passes "0","0" when it has
		// no position yet.
		String latitude = args[0];
		String longitude = args[1];
		
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("latitude", latitude));
		params.add(new BasicNameValuePair("longitude", longitude));
		
		try {
			
			// Getting JSON from URL
			JSONObject json = fragment.jsonParser.requestWithParams(
					"http://travelapp.example/mobile_api/get_discover_advertisement.php", "POST", params);

			success = json.getInt("success");
			
			interval = json.getInt("Interval");

			if (success == 1) {
				
				// Getting array of discover advertisements
				fragment.advertisements = json.getJSONArray("DiscoverAdvertisement");	

			} 
			
		} catch (Exception e) {
			   e.printStackTrace();
		}
		
		return null;
		
	}

	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		
		if(success == 1) {
			
			// Cleared before parsing; the catch below restores it if an entry lacks a field.
			fragment.canLoadAdvertisement = false;
			
		    String[] imageUrl = new String[fragment.advertisements.length()];  
		    String[] advertisementUrl = new String[fragment.advertisements.length()];
		    
		    try {
		    	
		    	// looping through 
		    	for (int i = 0; i < fragment.advertisements.length(); i++) {
		    			
		    		JSONObject c = fragment.advertisements.getJSONObject(i);
		    				
		    		// Storing values in a variable 
		    		imageUrl[i] = c.getString("DiscoveryAdvertisementImageURL");
		    		advertisementUrl[i] = c.getString("DiscoveryAdvertisementURL");
		    }
		    		    
		    // The response interval is multiplied by 1000 before it reaches the pager, so 5
		    // becomes 5000.
		    fragment.advertisementPager.setInterval(interval * 1000);
			
			// The looping adapter reports Integer.MAX_VALUE pages over a non-empty fetched list.
			fragment.advertisementAdapter = new DiscoverAdvertisementAdapter(fragment,imageUrl,advertisementUrl).setLoop(true);
			fragment.advertisementPager.setAdapter(fragment.advertisementAdapter);
			fragment.advertisementPager.startAutoScroll();
		    
		    } catch (Exception e) {
				   e.printStackTrace();
				   fragment.canLoadAdvertisement = true;
			}
		    
		} else {
			
			fragment.canLoadAdvertisement = true;
		}
	}
	
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
	}
}
