/*
 * Looks up the postal code for a Location on a background thread with the platform Geocoder. On
 * the UI thread it stores the code on the pickup or dropoff location chosen by the activity's
 * pointType. It then refreshes the summary if the summary panel exists, and a failed or empty
 * lookup changes nothing.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.util.List;
import java.util.Locale;

// looks up the postal code of a location with the Geocoder
public class PostalCodeTask extends AsyncTask<Location, Void, String> {

	final AirportLimoRequestActivity activity;
	Context context;
	
	public PostalCodeTask(AirportLimoRequestActivity activityThis, Context context) {
		this.activity = activityThis;		
		this.context = context;
	}
	
	@Override
    protected void onPreExecute() {
		
        super.onPreExecute();
       
    }
	
	@Override
	protected String doInBackground(Location... params) {
	    
		String postalCode = null;
        
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        // Only the first Location passed to execute is used.
        Location location = params[0];
        
	    try {
	    	// request a single address for the location
			addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    // addresses stays null when the lookup throws and may be empty when nothing matches; in
	    // both cases postalCode stays null.
	    if (addresses != null && addresses.size() > 0) {
             postalCode = addresses.get(0).getPostalCode();
        }
			
		return postalCode;
	}
	
	@Override
    protected void onPostExecute(String postalCode) {
		
	    super.onPostExecute(postalCode);
	    
	    if (postalCode != null) {

	    	// assign the postal code to the current pickup (0) / dropoff (1) location 
	    	if (activity.pointType == 0) {
	    		activity.pickupLocation.postalCode = postalCode;
	    	} else if (activity.pointType == 1) {
	    		activity.dropoffLocation.postalCode = postalCode;
	    	}
	    	
	    	// updateSummary runs only once summaryPanel exists. A pointType other than 0 or 1
	    	// still reaches it without storing the code.
	    	if (activity.summaryPanel != null) {
	    		activity.updateSummary();
	    	}
	    }
		    
    }

}
