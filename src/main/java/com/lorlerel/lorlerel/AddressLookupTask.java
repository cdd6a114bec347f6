/*
 * Reverse-geocodes one Location off the UI thread and writes the result into
 * AirportLimoRequestActivity as either the pickup or the dropoff point. doInBackground hands the
 * Location to locateAddress, which asks Geocoder for at most one Address. onPostExecute then
 * passes that Address to showAddress on the UI thread. showAddress reads activity.pointType to
 * pick the target, fills a new LocationItem, updates the name and address views, replaces the map
 * marker, refreshes the route display and draws any pendingRoute. The stored coordinates come from
 * activity.latitude and activity.longitude, not from the Address.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

public class AddressLookupTask extends AsyncTask<Location,Void,Address> {
	/**
	 * Activity whose fields, views and map showAddress writes.
	 */
	final AirportLimoRequestActivity activity;
	/**
	 * Used only to build the Geocoder.
	 */
	Context context;
    public AddressLookupTask(AirportLimoRequestActivity activity, Context context) {
	   this.activity=activity;
	   this.context = context;
	}

	@Override
    protected Address doInBackground(Location... params) {
    	return locateAddress(params);
    }

	protected Address locateAddress(Location... params) {

	   Address addr = null;
    	Geocoder geocoder = new Geocoder(context, Locale.getDefault());

    	// Only the first Location is used; execute must be given at least one, or this line
    	// throws.
    	Location loc = params[0];
    	
		List<Address> addresses = null;
		// Any geocoder failure, such as an IOException when the network is unavailable, is printed
		// and leaves addresses null, so the method returns null.
		try {
			addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty list also yields null; otherwise the single best match is kept.
		if(addresses != null && addresses.size() > 0)
		{
			addr = addresses.get(0);			
		}

    	return addr;
	}
	
    @Override
  	protected void onPostExecute(Address address) {
    	showAddress(address);
    }
	
	protected void showAddress(Address address)
	{
		super.onPostExecute(address);
		// A null Address, from a failed or empty lookup, changes nothing, not even the route
		// display.
		if(address!=null)
		{
			// pointType picks the end of the trip: 0 fills the pickup fields and 1 the dropoff
			// fields. Any other value skips both but still refreshes the route.
			if(activity.pointType == 0)
			{
				try {
					activity.pickupLocation = new LocationItem();
					activity.pickupLocation.name = address.getFeatureName();
					activity.pickupLocation.postalCode = address.getPostalCode();
					activity.pickupLocation.latitude = activity.latitude;
					activity.pickupLocation.longitude = activity.longitude;
					for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) 
					{
						activity.pickupLocation.address += address.getAddressLine(i);
						if(i < address.getMaxAddressLineIndex() ) { activity.pickupLocation.address += ", "; }
					}
		        	
		        	activity.pickupNameView.setText(activity.pickupLocation.name);
		        	activity.pickupAddressView.setText(activity.pickupLocation.address);
		        	
		            // Non-null options mean a pickup marker was added earlier, so it is removed
		            // before the new one is placed; otherwise two origin flags would stay on the
		            // map.
		            if (activity.pickupMarkerOptions != null)
		            {
		                activity.pickupMarker.remove();
		            }
		            activity.pickupMarkerOptions = new MarkerOptions().position(new LatLng(activity.pickupLocation.latitude, activity.pickupLocation.longitude))
		                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_flag_origin));
		            activity.pickupMarker = activity.map.addMarker(activity.pickupMarkerOptions);
				} catch  (Exception ex) {
					activity.pickupNameView.setText(activity.getString(R.string.from));
		        	activity.pickupAddressView.setText(activity.getString(R.string.tab_to_select_pick_up_point));
				}
			}
			else if(activity.pointType == 1)
			{
				try {
					activity.dropoffLocation = new LocationItem();
					activity.dropoffLocation.name = address.getFeatureName();
					activity.dropoffLocation.postalCode = address.getPostalCode();
					activity.dropoffLocation.latitude = activity.latitude;
					activity.dropoffLocation.longitude = activity.longitude;
					for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) 
					{
						activity.dropoffLocation.address += address.getAddressLine(i);
						if(i < address.getMaxAddressLineIndex() ) { activity.dropoffLocation.address += ", "; }
					}
		        	activity.dropoffNameView.setText(activity.dropoffLocation.name);
		        	activity.dropoffAddressView.setText(activity.dropoffLocation.address);            
		            // Same marker replacement as for pickup, using the destination flag.
		            if (activity.dropoffMarkerOptions != null) 
		            {
		            	activity.dropoffMarker.remove();
		            }
		            activity.dropoffMarkerOptions = new MarkerOptions().position(new LatLng(activity.dropoffLocation.latitude, activity.dropoffLocation.longitude))
		                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_flag_destination));
		            activity.dropoffMarker = activity.map.addMarker(activity.dropoffMarkerOptions);
				} catch  (Exception ex) {
					activity.dropoffNameView.setText(activity.getString(R.string.to));
		        	activity.dropoffAddressView.setText(activity.getString(R.string.tab_to_select_drop_off_point));
				}
			}
			// Runs for either point type once a non-null address arrives.
			activity.refreshRouteDisplay();
			// A pending route is drawn only after the display has been refreshed.
			if(activity.pendingRoute!=null) 
			{
				activity.drawRoute();
			}
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}	
}
