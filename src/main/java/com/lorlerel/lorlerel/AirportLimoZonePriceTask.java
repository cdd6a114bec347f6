/*
 * Loads airport limousine zone prices into an AirportLimoRequestActivity. onPreExecute shows a
 * non-cancellable wait dialog and starts an empty zonePriceList. doInBackground posts the request
 * and keeps the "ZonePrice" array on the activity. onPostExecute turns each entry into a PlaceInfo
 * and closes the dialog. The steps share state only through the activity's fields and the success
 * flag.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONObject;

public class AirportLimoZonePriceTask extends AsyncTask<Void, Void, Void> {
		
	/**
	 * Stays -1 if the request or its parsing throws before the flag is read, so the conversion
	 * step is skipped.
	 */
	int success = -1;
	
	final AirportLimoRequestActivity activity;
	
	public AirportLimoZonePriceTask(AirportLimoRequestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		
		try {
			
			JSONObject json = activity.jsonParser.request("http://travelapp.example/mobile_api/get_limo_zone_price.php", "POST");
			
			success = json.getInt("success"); 
				
			if (success == 1) {
				
				// get all limo zone price array from json
				activity.zonePrices = json.getJSONArray("ZonePrice");
			}
			
			
		} catch (Exception e) {
			   e.printStackTrace();
		}
		
		return null;
	}
	
	
	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		
	    try {
	    		    	
	    	if (success == 1) {
	    		// looping through all zone prices
	    		for (int i = 0; i < activity.zonePrices.length(); i++) {
	    				
	    			JSONObject c = activity.zonePrices.getJSONObject(i);
	    			
	    			PlaceInfo place = new PlaceInfo();
	    				
	    			// Storing values in a variable 
	    			place.postcode = c.getString("ZonePostcode");
	    			place.priceToKlia = c.getDouble("PriceToKLIA");
	    			place.priceFromKlia = c.getDouble("PriceFromKLIA");
	    			place.carCategoryId = c.getInt("CarCategoryID");
	    				
	    			activity.zonePriceList.add(place);
	    		}
	    		
	    	} 

			// Closed on both the normal and the exception path, so the non-cancellable dialog is
			// taken down whichever path runs; entries parsed before an error stay in the list.
			if (activity.progressDialog.isShowing()){
				activity.progressDialog.cancel();
			}
			
	    } catch(Exception e) {
			   e.printStackTrace();
			   if (activity.progressDialog.isShowing()){
				   activity.progressDialog.cancel();
			   }
		}
	}
	
	
	@Override
	protected void onPreExecute() {
			
		super.onPreExecute();
		
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		activity.zonePriceList = new ArrayList<PlaceInfo>();
	}
	
}
