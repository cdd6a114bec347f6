package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.List;
import java.util.Timer;

import org.json.JSONArray;

public class BusTripPlannerActivity extends SherlockFragmentActivity implements
	GooglePlayServicesClient.ConnectionCallbacks,
	GooglePlayServicesClient.OnConnectionFailedListener,
	LocationListener
{
	final Context context = this;
	
	Timer refreshTimer;
		
	BusStationObject sourceStation;
	BusStationObject destinationStation;
	
	JSONArray stationsJson = null;
	
	List routeList;
	List<BusStationItem> stopList;
	
	MovingMarqueeTextView sourceView;
	MovingMarqueeTextView destinationView;
	
	ProgressDialog progressDialog;
	
	TextView distanceView;
	TextView noticeView;
	
	Button gpsButton;
	
	ListView journeyList;
	
	BusJourneyAdapter journeyAdapter;
	
	SharedPreferences.OnSharedPreferenceChangeListener prefListener;
	SharedPreferences prefs;
	
	//Store trip planner info
	String sourceId;
	String sourceName;
	String destinationId;
	String destinationName;
	String busCompanyId;
	String savedSourceName;
	String savedDestinationName;
	String busServiceLat;
	String busServiceLong;
	
	//GPS Parameters
	LocationClient locationClient;
	LocationRequest locationRequest;
	String locationServiceState;
	
	//Current coordinates
	Double currentLat;
	Double currentLng;
	
	//Destination coordinates
	Double destinationLat;
	Double destinationLng;
	
	JsonParser routeHelper = new JsonParser();

	boolean timerRunning = false;
	int counter = 0;
	/**
	 * Set to 1 in onCreate while the trip is open, and to 0 on back or home.
	 */
	int tripActive;
	boolean locationReady = false;
	
	/**
	 * Haversine distance in metres, taking longitude before latitude. Example: two equator points
	 * one degree of longitude apart give c = 0.017453 and d ≈ 6367000 × 0.017453 ≈ 111125.
	 */
	final double distanceBetween(double lng1, double lat1, double lng2, double lat2) {
		
		double phi1 = lat1 * (Math.PI/180);
		double phi2 = lat2 * (Math.PI/180);
		double deltaPhi = (lat2 - lat1) * (Math.PI/180);
		double deltaLambda = (lng2 - lng1) * (Math.PI/180);
		
		double a = Math.pow(Math.sin(deltaPhi/2), 2) + Math.cos(phi1) * Math.cos(phi2) * Math.pow(Math.sin(deltaLambda/2), 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
		
		double r = 6367000; //in metres
		double d = r * c;
		
		// Math.round gives whole metres as a long, which is widened back to double.
		return Math.round(d);
	}
		
	/*
	 * Google Play Services Checking
	 */	
	
	// Global constants
    // Milliseconds per second
    private static final int MILLISECONDS_PER_SECOND = 1000;
    // Update frequency in seconds
    public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
    // Update frequency in milliseconds
    private static final long UPDATE_INTERVAL =
            MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
    // The fastest update frequency, in seconds
    private static final int FASTEST_INTERVAL_IN_SECONDS = 1;
    // A fast frequency ceiling in milliseconds
    private static final long FASTEST_INTERVAL =
            MILLISECONDS_PER_SECOND * FASTEST_INTERVAL_IN_SECONDS;

	private void showErrorDialog(int errorCode) {

	    // Get the error dialog from Google Play services
	    Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
	            errorCode,
	            this,
	            9000);
	
	    // If Google Play services can provide an error dialog
	    if (errorDialog != null) {
	
	        // Create a new DialogFragment for the error dialog
	        CustomDialogFragment2 errorFragment =
	                new CustomDialogFragment2();
	        // Set the dialog in the DialogFragment
	        errorFragment.setDialog(errorDialog);
	        // Show the error dialog in the DialogFragment
	        errorFragment.show(
	                getSupportFragmentManager(),
	                "LocationSample");
	    }
	
	}
	
	/*
	 * GPS Location
	 */
	@Override
    public void onConnectionFailed(ConnectionResult result) {
        /*
         * Google Play services can resolve some errors it detects.
         * If the error has a resolution, try sending an Intent to
         * start a Google Play services activity that can resolve
         * error.
         */
        if (result.hasResolution()) {
            // Uses request code 9000, the same one passed to the error dialog.
            try {

                // Start an Activity that tries to resolve the error
                result.startResolutionForResult(
                        this,
                        9000);

                /*
                 * Thrown if Google Play services canceled the original
                 * PendingIntent
                 */

            } catch (IntentSender.SendIntentException e) {

                // Log the error
                e.printStackTrace();
            }
        } else {

            // If no resolution is available, display a dialog to the user with the error.
            showErrorDialog(result.getErrorCode());
        }
    }
	
	 /*
	 * Called by Location Services if the connection to the
	 * location client drops because of an error.
	 */
	@Override
	public void onDisconnected() {
	}
	
	/*
     * Called by Location Services when the request to connect the
     * client finishes successfully. At this point, you can
     * request the current location or start periodic updates
     */
	@Override
	public void onConnected(Bundle dataBundle) {
	    startLocationUpdates();
	}
	 
	/**
	 * Both branches register for updates. Only when a last fix exists is it delivered right away,
	 * so the coordinates are set before the first periodic update.
	 */
	private void startLocationUpdates() {
		
		//try to get last location if it's not currently null
	    Location currentLocation = locationClient.getLastLocation();
	    
	    if (currentLocation != null) {
	    	locationClient.requestLocationUpdates(locationRequest, this);
       		onLocationChanged(currentLocation);
	    }
	    else {
	    	locationClient.requestLocationUpdates(locationRequest, this);
	    }
	}
	
	private void stopLocationUpdates() {
		locationClient.removeLocationUpdates(this);
    }
    
	@Override
	public void onLocationChanged(Location location) {
	     // When the client is connected, these values are refreshed again from getLastLocation. If
	     // that returns null, the values from this update stay.
	     currentLat = location.getLatitude();
	     currentLng = location.getLongitude(); 
	     System.out.println(currentLat + " " + currentLng);
	     
	     if (locationClient.isConnected()) {
	     	updateCurrentLocation();	     	
	     }
	}	

	protected void startTimer() {
		
		// A cancelled Timer cannot be rescheduled, so each start makes a new one. Only the Timer
		// held in refreshTimer can be cancelled by stopTimer.
		refreshTimer = new Timer();
		// The first run comes after 1000 ms and then every 1000 ms, on the Timer's own thread, not
		// the UI thread.
		refreshTimer.schedule(new LocationUpdateTask(this), 1000, 1000);
	}
	
	protected void stopTimer() {
		
		// refreshTimer is null until the timer has been started once.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}
	
	public void updateCurrentLocation() {
			
        Location location = locationClient.getLastLocation();
		
        if (location != null) {   
        
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();

		}
	}
		
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		//Exit service
		tripActive = 0;
		System.out.println(tripActive);
		
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_trip_planner);
		
		//ActionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.trip_planner));
		
        //Set Background of Whole Bar.
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));
		
		Intent intent = getIntent();
		sourceId = intent.getStringExtra("SourceID");
		destinationId = intent.getStringExtra("DestinationID");
		sourceName = intent.getStringExtra("SourceStation");
		destinationName = intent.getStringExtra("DestinationStation");
		busCompanyId = intent.getStringExtra("BusCompanyID");
		busServiceLat = intent.getStringExtra("BusServiceLat");
		busServiceLong = intent.getStringExtra("BusServiceLong");
		
		//Timer variables
		tripActive = 1;
		
		//Current destination
		destinationLat = Double.valueOf(intent.getStringExtra("DestinationLat"));
		destinationLng = Double.valueOf(intent.getStringExtra("DestinationLong"));
		
		destinationStation = new BusStationObject();
		sourceStation = new BusStationObject();
		        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The empty string stands for a preference that was never set.
        locationServiceState = prefs.getString("CheckLocationService", "");
        
        // Kept in a field because SharedPreferences holds its listeners only weakly.
        prefListener = new PlannerPreferenceListener(this);
		prefs.registerOnSharedPreferenceChangeListener(prefListener);
			
		journeyList = (ListView) findViewById(R.id.lvJourney);
		distanceView = (TextView) findViewById(R.id.tvTrackDistance);
		noticeView = (TextView) findViewById(R.id.tvNotice);
		gpsButton = (Button) findViewById(R.id.btnGPS);
		
		sourceView = (MovingMarqueeTextView) findViewById(R.id.MtvSource);
		destinationView = (MovingMarqueeTextView) findViewById(R.id.MtvDestination);
		sourceView.setText(sourceName);
		destinationView.setText(destinationName);		
		
		sourceView.setOnClickListener(new OpenSearchSourceClickListener(this));
		destinationView.setOnClickListener(new OpenSearchDestinationClickListener(this));
		sourceView.addTextChangedListener(new SearchTextWatcher2(this));
		destinationView.addTextChangedListener(new SearchTextWatcher2(this));
		
		//Start onLoad Server Status Check
		new ServerConnectionCheckTask(this).execute();
		
		//Google Play Services Listeners
		locationRequest = LocationRequest.create();
		// 5 × 1000 = 5000 ms between requested updates. The fastest interval caps delivery at one
		// update per 1000 ms.
		locationRequest.setInterval(UPDATE_INTERVAL);
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		locationRequest.setFastestInterval(FASTEST_INTERVAL);
	    
	    // This activity is both the connection callback and the failure listener. connect()
	    // returns at once, and onConnected later starts updates.
	    locationClient = new LocationClient(context, this, this);
	    locationClient.connect();
		
	    //Hide distance display at first
	    distanceView.setVisibility(View.INVISIBLE);
	    noticeView.setVisibility(View.INVISIBLE);
	    
	    //Listener to expand when selecting any item
	    journeyList.setOnItemClickListener(new BusStationItemClickListener2(this));
	    
	    //Listener to toggle between manual and GPS
	    gpsButton.setOnClickListener(new LocationToggleClickListener(this));
	}		
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId())
        {
        case android.R.id.home:
            tripActive = 0;
			finish();
            return true;

        }
		
		return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onResume() {
	    super.onResume();
	
	    // onStop cancels the timer, so it is restarted here when timerRunning is set.
	    if (timerRunning) {
	    	stopTimer();
	    	startTimer();
	    }
	    else if (!timerRunning) {
	    }
	}
	
	@Override
    public void onStop() {
		
        // Updates are removed only while the client is connected.
        if (locationClient.isConnected()) {
        	stopLocationUpdates();
        }
        
        // No location callbacks arrive after this until onRestart connects the client again.
        locationClient.disconnect();
        stopTimer();
        super.onStop();
    }

	@Override
	public void onRestart() {
		super.onRestart();
		locationClient.connect();
	}

	@Override
	public void onDestroy() {
		prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		super.onDestroy();
	}
}
