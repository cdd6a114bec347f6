/*
 * Shows the bus named by the "BusID" extra, loaded by BusDetailLoadTask, while a LocationClient
 * fetches one fix of the user's position in the background. The client is created and connected in
 * onCreate, reconnected in onStart and disconnected in onStop. On connecting it goes through
 * requestLocation, and onLocationChanged stores the fix in userLatitude and userLongitude. The
 * preference listener is registered in onCreate and removed in onDestroy.
 */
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
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one bus (the "BusID" extra): its service number, ends and operating hours, and its stops
 * in one direction at a time. The direction toggle switches between outbound and inbound, and a
 * tapped stop opens its station details.
 */
public class BusNoDetailsActivity extends SherlockFragmentActivity
implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,
LocationListener {

	final Context context = this;
	JsonParser httpClient = new JsonParser();
	ProgressDialog progressDialog;

	String busId;
	String serviceNumber;
	String departure;
	String arrival;
	String operatingHour;

	TextView serviceNumberText;
	TextView departureText;
	TextView arrivalText;
	TextView operatingHourText;

	/**
	 * 0 shows the outbound stops and 1 the inbound stops.
	 */
	int direction;
	View directionToggle;
	ImageView directionLogo;

	/**
	 * Empty until BusDetailLoadTask replaces them with the stops of a successful load.
	 */
	List<StateOption> outboundStations = new ArrayList<StateOption>();
	List<StateOption> inboundStations = new ArrayList<StateOption>();
	BusStopAdapter stationAdapter;
	ListView stationList;

	SharedPreferences prefs;
	SharedPreferences.OnSharedPreferenceChangeListener prefListener;

	/**
	 * "1" when location service was on as the bus screens opened. The user coordinates are then
	 * passed on to the station details.
	 */
	String userLocationFlag;
	/**
	 * Both stay 0.0 until the first fix arrives, so a station opened before then gets those zeros.
	 */
	double userLatitude;
	double userLongitude;

	/**
	 * Shared by the Play services resolution activity and the error dialog, so both report back
	 * under the same request code.
	 */
	private final static int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	LocationClient locationClient;
	LocationRequest locationRequest;

	/**
	 * Uses a cached fix if one exists. Otherwise it requests updates, and onLocationChanged stops
	 * them after the first fix.
	 */
	private void requestLocation() {
		Location location = locationClient.getLastLocation();
		if (location != null) {
			onLocationChanged(location);
		} else {
			locationClient.requestLocationUpdates(locationRequest, this);
		}
	}

	/**
	 * getErrorDialog returns null for codes it has no dialog for, and then nothing is shown.
	 * Otherwise the dialog is wrapped in a NoticeDialogFragment so the fragment manager shows it
	 * under the "LocationSample" tag.
	 */
	private void showErrorDialog(int errorCode) {
		Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this,
				CONNECTION_FAILURE_RESOLUTION_REQUEST);
		if (errorDialog != null) {
			NoticeDialogFragment errorFragment = new NoticeDialogFragment();
			errorFragment.setDialog(errorDialog);
			errorFragment.show(getSupportFragmentManager(), "LocationSample");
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
		// A resolvable failure starts the Play services resolution screen; a failed launch is only
		// printed. Any other failure shows the error dialog for its code.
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
		// Updates are removed before the coordinates are stored, so only the first fix is used.
		// This runs for a cached fix too, when requestLocation never registered for updates.
		stopLocationUpdates();
		userLatitude = location.getLatitude();
		userLongitude = location.getLongitude();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_no_details);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.bus_no_detail));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		Intent intent = getIntent();
		// getStringExtra gives null when the extra is absent, and busId then stays null.
		busId = intent.getStringExtra("BusID");

		serviceNumberText = (TextView) findViewById(R.id.tvServiceNumber);
		departureText = (TextView) findViewById(R.id.tvDeparture);
		arrivalText = (TextView) findViewById(R.id.tvArrival);
		operatingHourText = (TextView) findViewById(R.id.tvOperatingHour);
		directionToggle = findViewById(R.id.lytDirection);
		directionLogo = (ImageView) findViewById(R.id.imgDirectionLogo);
		stationList = (ListView) findViewById(R.id.lvBusStop);

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// An empty string when the flag was never stored, which counts the same as location
		// service being off.
		userLocationFlag = prefs.getString("CheckLocationService", "");

		// Kept in a field because SharedPreferences holds registered listeners only weakly.
		prefListener = new PreferenceChangeListener4(this);
		prefs.registerOnSharedPreferenceChangeListener(prefListener);

		// The request must exist before connecting, since onConnected may use it. It asks for a
		// fix every 5000 ms, or as often as every 1000 ms, at balanced power, but only the first
		// fix is kept.
		locationRequest = LocationRequest.create();
		locationRequest.setInterval(5000);
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		locationRequest.setFastestInterval(1000);
		locationClient = new LocationClient(this, this, this);
		locationClient.connect();

		// Started last, once every view and the empty station lists are in place for it to fill.
		new BusDetailLoadTask(this).execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reconnects after onStop has disconnected, for example when the user returns to the
		// screen.
		if (!locationClient.isConnected()) {
			locationClient.connect();
		}
	}

	@Override
	public void onStop() {
		// Updates are removed only while the client is connected, since the client can remove
		// updates only then. The disconnect that follows runs either way.
		if (locationClient.isConnected()) {
			stopLocationUpdates();
		}
		locationClient.disconnect();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the preferences stop calling into this
		// finished activity.
		prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		super.onDestroy();
	}
}
