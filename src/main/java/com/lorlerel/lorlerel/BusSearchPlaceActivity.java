/*
 * Lets the user search for places by text, using the Places autocomplete web service biased toward
 * a service location passed in the intent, and opens details for a chosen suggestion.
 * fetchPredictions downloads and parses the suggestions and stores their place ids in placeIds, in
 * the same order as the descriptions it returns. onItemClick then looks up the id by position and
 * starts PlaceDetailsTask. A LocationClient connects in onCreate, and onConnected stores the last
 * known fix in userLatitude and userLongitude or registers for updates. onDestroy cancels the
 * timer, shuts down the client and unregisters the preference listener.
 */
package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusSearchPlaceActivity extends SherlockFragmentActivity
implements
AdapterView.OnItemClickListener,
GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,
LocationListener{
		AutoCompleteTextView searchInput;
		ListView placeList;
		List places;
		ProgressDialog progressDialog;
		Button clearButton;
		BusSearchPlaceStationAdapter placeAdapter;
		SharedPreferences prefs;
		SharedPreferences.OnSharedPreferenceChangeListener prefListener;
		String sourceId;
		String destination;
		final Context context= this;
		JsonParser helper= new JsonParser();
		JSONObject responseJson = null;
		JSONArray stationsJson = null;
		/**
		 * Cleared at the end of fetchPredictions once the response has been read. An early return
		 * on a URL or I/O failure leaves it unchanged.
		 */
		boolean searching = false;
		ArrayList results = null;
		String busCompanyId;
		/**
		 * Place ids from the latest fetchPredictions whose predictions array parsed, index-aligned
		 * with the descriptions it returned; onItemClick reads them by position.
		 */
		ArrayList placeIds;
		String selectedPlaceId;
		/**
		 * Service location taken from the intent as strings and sent unparsed as the location bias
		 * of each autocomplete request.
		 */
		String latitude;
		String longitude;
		String locationService;
		/**
		 * The user's position; it stays null until storeLastLocation finds a last known location.
		 */
		Double userLatitude;
		Double userLongitude;
		/*
		 * Define a request code to send to Google Play services This code is returned in
		 * Activity.onActivityResult
		 */
		private final static int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
		
		/**
		 * Fastest update interval for locationRequest in milliseconds, paired with the 5000 ms
		 * normal interval set in onCreate.
		 */
		private final long updateInterval = 1000;
		
		LocationClient locationClient;
		LocationRequest locationRequest;
		
		private Timer timer;
		
		/**
		 * Haversine great-circle distance in whole meters on a sphere of radius 6367000 m; each
		 * point is given longitude first, then latitude. Example: distanceMeters(0, 0, 0, 1) spans
		 * one degree of latitude, about 0.0174533 rad, and 6367000 × 0.0174533 rounds to 111125 m.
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
	            InfoDialogFragment errorFragment =
	                    new InfoDialogFragment();

	            // Set the dialog in the DialogFragment
	            errorFragment.setDialog(errorDialog);

	            // Show the error dialog in the DialogFragment
	            errorFragment.show(
	            		this.getSupportFragmentManager(),
	                    "LocationSample");
	        }
	    }
		
		/**
		 * A cached fix is passed straight to onLocationChanged. Without one, updates are requested
		 * with locationRequest and keep arriving until onDestroy removes them, because
		 * onLocationChanged here does not remove them.
		 */
		private void requestLastLocation(){
			Location location = locationClient.getLastLocation();
			
			if ( location != null) 
				onLocationChanged(location);
			else
				locationClient.requestLocationUpdates(locationRequest, this);
		}
		
		/**
		 * Performs a blocking HTTP request, so it has to run off the main thread. It returns null
		 * when the URL is bad, the request fails, or the body is not a JSON object with a
		 * predictions array; otherwise it returns the description strings.
		 */
		public ArrayList fetchPredictions(String param) {

			HttpURLConnection conn = null;
			StringBuilder jsonResults = new StringBuilder();

			try {
				StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/place/autocomplete/json");
				sb.append("?key=YOUR_PLACES_API_KEY");
				// Biases results to within 50000 meters of the intent's location and limits them
				// to country code my. The user's text is URL-encoded as UTF-8.
				sb.append("&location=" + latitude + "," + longitude);
				sb.append("&radius=50000");
				sb.append("&components=country:my");

				sb.append("&input=" + URLEncoder.encode(param, "utf8"));



				URL url = new URL(sb.toString());

				conn = (HttpURLConnection) url.openConnection();
				InputStreamReader in = new InputStreamReader(conn.getInputStream());

				// Load the results into a StringBuilder
				int read;
				char[] buff = new char[1024];
				// Reads the body in 1024-char chunks until the end of the stream, appending only
				// the chars actually read on each pass.
				while ((read = in.read(buff)) != -1) {
					jsonResults.append(buff, 0, read);
				}
			} catch (MalformedURLException e) {
				return null;
			} catch (IOException e) {
				return null;
			} finally {
				// Disconnects on every path, including the early returns above.
				if (conn != null) {
					conn.disconnect();
				}
			}

			ArrayList resultList = null;
			try {
				// Create a JSON object hierarchy from the results
				JSONObject jsonObj = new JSONObject(jsonResults.toString());
				JSONArray predictions = jsonObj.getJSONArray("predictions");


				// Extract the Place descriptions from the results
				resultList = new ArrayList(predictions.length());

				// placeIds is replaced only after the predictions array has parsed, so a failed
				// top-level parse leaves the previous ids in place.
				placeIds = new ArrayList(predictions.length());
				// Both fields are read before either list is appended to, so an entry missing
				// either field adds to neither list and the two lists stay the same length. A
				// JSONException stops the loop and keeps the entries parsed so far.
				for (int i = 0; i < predictions.length(); i++) {

					String description = predictions.getJSONObject(i).getString("description");
					String placeId = predictions.getJSONObject(i).getString("place_id");
					placeIds.add(placeId);	


					resultList.add(description);

				}
			} catch (JSONException e) {
				// return whatever was parsed so far
			}

			searching = false;


			return resultList;
		}
		
		public void storeLastLocation() {
	        Location location = locationClient.getLastLocation();
	        // Reads the client's last location again instead of using the one passed to
	        // onLocationChanged. A null result leaves the previous coordinates as they were.
	        if (location != null) {

	            userLatitude = location.getLatitude();
	            userLongitude = location.getLongitude();
	        }
	    }
		
		
		@Override
		public void onConnected(Bundle arg0){

			requestLastLocation();
			
		}
		@Override
		public void onDisconnected(){
		}

		
		
		
		  @Override
			public void onConnectionFailed(ConnectionResult connectionResult){

				// A resolvable failure launches the Play services resolution activity with request
				// code 9000. Otherwise the Play services error dialog is shown, if one exists.
				if (connectionResult.hasResolution()) {
					try{
						connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);

					} catch (IntentSender.SendIntentException e) {

						e.printStackTrace();
					}
				} else {
					showErrorDialog(connectionResult.getErrorCode());
				}

			}
		
		  @Override
			public void onLocationChanged(Location location){

			  // Coordinates are stored only while the client is connected.
			  if (locationClient.isConnected()) {
	                storeLastLocation();
	            }
			}
		
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_bus_search_place);
			
			prefs= PreferenceManager.getDefaultSharedPreferences(this);
			locationService= prefs.getString("CheckLocationService",""); 
			Intent intent = this.getIntent();
			busCompanyId = intent.getStringExtra("BusCompanyID");
			String layoutFromWhere = intent.getStringExtra("LayoutFromWhere");
			
			latitude = intent.getStringExtra("BusServiceLat");
			longitude =  intent.getStringExtra("BusServiceLong");
			
			// The action bar and the preference listener are set up only when the screen is opened
			// from BusMapFragment; for other callers prefListener stays null.
			if(layoutFromWhere.equals("BusMapFragment"))
			{
				this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				this.getSupportActionBar().setLogo(android.R.color.transparent);
					this.getSupportActionBar().setTitle(getString(R.string.search_place));
					this.getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));
			
					sourceId = prefs.getString("SourceID", "");
					destination = prefs.getString("Destination", "");
							
					prefListener= new BusSearchPlacePrefsListener(this); 
	
					prefs.registerOnSharedPreferenceChangeListener(prefListener);
			}
			
			
			clearButton = (Button) findViewById(R.id.btnClear);
			
			timer = new Timer();
			placeList =  (ListView) findViewById(R.id.lvStation);
			
			/*
			 * Create a new location client, using the enclosing class to
			 * handle callbacks.
			 */
			
			
			locationRequest = LocationRequest.create();
			locationRequest.setInterval(5000);
			locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			locationRequest.setFastestInterval(updateInterval);
			
			// The activity serves as both the connection callback and the failure callback, so
			// connect() leads to onConnected or onConnectionFailed.
			locationClient = new LocationClient(context, this, this);
			locationClient.connect();
			
			placeList.setOnItemClickListener(new BusSearchPlaceItemClickListener(this));
			searchInput = (AutoCompleteTextView) findViewById(R.id.autocomplete);
			clearButton.setVisibility(View.INVISIBLE);
			clearButton.setOnClickListener(new BusSearchPlaceClearListener(this));
			searchInput.addTextChangedListener(new BusSearchPlaceTextWatcher(this));
			searchInput.setAdapter(new BusSearchPlaceAdapter(this, this, R.layout.list_autocomplete_item));
			searchInput.setOnItemClickListener(this);
		}

		@Override
		public void onItemClick(AdapterView adapterView, View view, int position, long id) {

			String s = (String) adapterView.getItemAtPosition(position);

			// The position indexes placeIds directly and relies on the suggestions being in the
			// order fetchPredictions stored them.
			selectedPlaceId = (String) this.placeIds.get(position);

			// Runs on the thread pool executor, so the details task does not queue behind other
			// AsyncTasks on the serial default executor.
			new PlaceDetailsTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);

		}
	
	@Override
	protected void onDestroy() {
		// Updates are removed only while the client is connected; the client is then disconnected
		// either way.
		timer.cancel();
		if (locationClient.isConnected()) {
			locationClient.removeLocationUpdates(this);
		}
		locationClient.disconnect();
		prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		switch (item.getItemId()) {
		case android.R.id.home: 
			// The home button finishes the activity and then hides the soft keyboard if a view has
			// focus. Returning true marks the item as handled.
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
}
