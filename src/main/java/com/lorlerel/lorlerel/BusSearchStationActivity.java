/*
 * Sets up a station search screen and keeps the user's position in userLatitude and userLongitude.
 * The LocationClient connects in onCreate and again in onRestart, and disconnects in onStop. Each
 * connection calls requestLocation, which uses the last known fix or waits for a fresh update, and
 * onLocationChanged stores the fix and removes updates. When opened from BusMapFragment, the
 * action bar is styled and a preference listener is registered, which onDestroy unregisters. The
 * search box, clear button and text changes are handed to listeners that are given this activity.
 */
package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

import org.json.JSONArray;

public class BusSearchStationActivity extends SherlockFragmentActivity
implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,
LocationListener{
		ListView stationList;
		BusSearchStationAdapter stationAdapter;
		List stations;
		ProgressDialog progressDialog;
		EditText searchBox;
		Button clearButton;
		
		int resultCode; 
		String busCompanyId;
		String searchQuery;
		SharedPreferences prefs;
		SharedPreferences.OnSharedPreferenceChangeListener prefListener;
		String sourceId;
		String destination;
		final Context context= this;
		JsonParser helper= new JsonParser();
		JSONArray stationsJson = null;
		/**
		 * Null before the first connection, 0.0 while a fresh fix is awaited, then the latest fix.
		 */
		Double userLatitude;
		Double userLongitude;
		String locationService;
		/*
		 * Define a request code to send to Google Play services This code is returned in
		 * Activity.onActivityResult
		 */
		private final static int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
		LocationClient locationClient;
	    LocationRequest locationRequest;
	    
		/**
		 * Haversine distance in whole meters with longitude before latitude for each point.
		 * Example: distanceMeters(0, 0, 0, 0.01) spans 0.000174533 rad, and 6367000 times that is
		 * 1111.25, which rounds to 1111 m.
		 */
		final double distanceMeters(double lon1, double lat1, double lon2,
				double lat2) {
			double earth_radius = 6367000;
			lat1 = lat1 * (Math.PI / 180);
			lat2 = lat2 * (Math.PI / 180);
			lon1 = lon1 * (Math.PI / 180);
			lon2 = lon2 * (Math.PI / 180);

			double delta_lat = lat2 - lat1;
			double delta_lon = lon2 - lon1;

			double temp = Math.pow(Math.sin(delta_lat / 2.0), 2) + Math.cos(lat1)
					* Math.cos(lat2) * Math.pow(Math.sin(delta_lon / 2), 2);

			return Math.round(earth_radius
					* (2 * Math.atan2(Math.sqrt(temp), Math.sqrt(1 - temp))));
		}
	    
	    private void requestLocation() {
	        Location location = locationClient.getLastLocation();
	        if (location != null) {

	            // Last location is stored and used
	            onLocationChanged(location);

	        } else {

	            /*
	             * Request a single fresh location, callback in
	             * onLocationChanged()
	             */
	            locationClient.requestLocationUpdates(locationRequest, this);
	            // Both are set to 0.0, so readers see numbers rather than null until
	            // onLocationChanged replaces them.
	            userLatitude = 0.0;
	            userLongitude = 0.0;
	        }
	    }
	    
	    private void showErrorDialog(int errorCode) {

	        // Get the error dialog from Google Play services
	        Dialog errorDialog =
	                GooglePlayServicesUtil.getErrorDialog(
	                        errorCode,
	                        this,
	                        CONNECTION_FAILURE_RESOLUTION_REQUEST);

	        // If Google Play services can provide an error dialog
	        if (errorDialog != null) {

	            // Create a new DialogFragment for the error dialog
	            NoticeDialogFragment errorFragment =
	                    new NoticeDialogFragment();

	            // Set the dialog in the DialogFragment
	            errorFragment.setDialog(errorDialog);

	            // Show the error dialog in the DialogFragment
	            errorFragment.show(
	            		this.getSupportFragmentManager(),
	                    "LocationSample");
	        }
	    }
	    
	    @Override
	    public void onConnected(Bundle connectionHint) {
	    	requestLocation();


	    }

	    @Override
	    public void onDisconnected() {
	    }

	    
	    @Override
	    public void onConnectionFailed(ConnectionResult connectionResult) {

	        // A resolvable failure starts the Play services resolution activity with request code
	        // 9000; otherwise the error dialog is shown if one is available.
	        if (connectionResult.hasResolution()) {
	            try {
	                connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);

	            } catch (IntentSender.SendIntentException e) {

	                e.printStackTrace();
	            }
	        } else {
	            showErrorDialog(connectionResult.getErrorCode());
	        }

	    }
	    
	    private void stopLocationUpdates() {
	        locationClient.removeLocationUpdates(this);
	    }
	    @Override
	    public void onLocationChanged(Location location) {

	        // Updates are removed before the coordinates are stored, so they stop after the first
	        // fix. This also runs when requestLocation passes in a cached fix.
	        stopLocationUpdates();

	        userLatitude = location.getLatitude();
	        userLongitude = location.getLongitude();


	    }
	    
	    /**
	     * True whenever any active NetworkInfo exists, without checking whether that network is
	     * actually connected.
	     */
	    final boolean isNetworkAvailable(){
	        boolean ret = false;
	        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        if(netInfo != null) {
	            ret = true;
	        }
	        return ret;
	    }

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_bus_search_station);
			stationList=(ListView) findViewById(R.id.lvStation);
			searchBox = (EditText) findViewById(R.id.etSearch);
			clearButton = (Button) findViewById(R.id.btnClear);
			
			Intent intent = this.getIntent();
			busCompanyId = intent.getStringExtra("BusCompanyID");
			String layoutFromWhere = intent.getStringExtra("LayoutFromWhere");
			
			prefs= PreferenceManager.getDefaultSharedPreferences(context);
			locationService= prefs.getString("CheckLocationService","");
			
			// The action bar styling and the preference listener apply only when the screen is
			// opened from BusMapFragment; for other callers prefListener stays null.
			if(layoutFromWhere.equals("BusMapFragment"))
			{
				this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				this.getSupportActionBar().setLogo(android.R.color.transparent);
				this.getSupportActionBar().setTitle(getString(R.string.search_bus_station));
				this.getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));
			
				sourceId = prefs.getString("SourceID", "");
				destination = prefs.getString("Destination", "");
						
				prefListener= new BusSearchStationPrefsListener(this); 
	
				prefs.registerOnSharedPreferenceChangeListener(prefListener);
			}
				
			locationRequest = LocationRequest.create();
			locationRequest.setInterval(5000);
			locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			// Updates are requested every 5000 ms at balanced power and never faster than every
			// 1000 ms, but onLocationChanged stops them after the first one.
			locationRequest.setFastestInterval(1000);
			
			locationClient = new LocationClient(this, this, this);
			locationClient.connect();
			
			// The key listener, clear listener and text watcher all receive this activity, so they
			// can reach its views and fields.
			searchBox.setOnKeyListener(new BusSearchStationKeyListener(this));
			clearButton.setVisibility(View.INVISIBLE);
			clearButton.setOnClickListener(new BusSearchStationClearListener(this));
			searchBox.addTextChangedListener(new BusSearchStationTextWatcher(this));
			
		}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		switch (item.getItemId()) {
		case android.R.id.home: 
			// Home finishes the activity, hides the soft keyboard if a view has focus, and reports
			// the item as handled.
			finish();
			InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    View view = getCurrentFocus();
		   
		    //hide the keyboard only when a focus is on the edittext box.
		    if(view != null){ 
		    	inputMgr.hideSoftInputFromWindow(view.getWindowToken(), inputMgr.HIDE_NOT_ALWAYS); 
		    }
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}
		@Override
	    public void onBackPressed() {

		    // Hides the soft keyboard first if a view has focus, then lets the default back
		    // handling run.
		    InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    View view = getCurrentFocus();
		   
		    //hide the keyboard only when a focus is on the edittext box.
		    if(view != null){ 
		    	inputMgr.hideSoftInputFromWindow(view.getWindowToken(), inputMgr.HIDE_NOT_ALWAYS); 
		    }
	        super.onBackPressed();
	      
	    }
	    @Override
	    public void onRestart() {
	        super.onRestart();
	        // Reconnecting after onStop's disconnect triggers onConnected again, which refreshes
	        // the stored position.
	        locationClient.connect();
	    }
	    @Override
	    public void onStop() {

	        // Updates are removed only while the client is connected.
	        if (locationClient.isConnected()) {
	            stopLocationUpdates();
	        }

	        // After disconnect() is called, the client stays idle until connect() is called again.
	        locationClient.disconnect();

	        super.onStop();
	    }

	    @Override
	    protected void onDestroy() {
	        // Removes the listener that onCreate registers for BusMapFragment launches.
	        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
	        super.onDestroy();
	    }
}
