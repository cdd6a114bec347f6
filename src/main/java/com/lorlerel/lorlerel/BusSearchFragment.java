/*
 * Hosts a bus company's search screen as a TabHost of three tabs for station, bus number and place
 * search. Each tab runs its own activity through a LocalActivityManager and receives the company
 * id from the fragment arguments. In parallel, a Google Play services LocationClient is connected
 * to take one location fix, which is stored in latitude and longitude. Connectivity is mirrored
 * into the "InternetConnection" preference, whose listener toggles the connection-failed layout.
 * The fragment's lifecycle callbacks are forwarded to the activity manager, and the location
 * client is disconnected on stop.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.json.JSONArray;

public class BusSearchFragment extends SherlockFragment implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,
		LocationListener {

	FragmentActivity activity;

	/**
	 * Comes from the "BusCompany" argument; its id is passed to all three tabs, and its
	 * coordinates go to the place tab.
	 */
	HotspotInfo company;     
	String companyId;

	/**
	 * Read by BusSearchPreferenceListener to switch its visibility.
	 */
	RelativeLayout connectionFailedLayout;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	JsonParser stationData = new JsonParser();
	JsonParser placeData = new JsonParser();
	JSONArray stationArray = null;
	JSONArray placeArray = null;

	TabHost tabHost;
	LocalActivityManager activityManager;

	/**
	 * Set from the single fix taken in onLocationChanged; null until that fix arrives.
	 */
	Double latitude;
	Double longitude;
	LocationClient locationClient;
	LocationRequest locationRequest;
	/**
	 * Set to 1 when the cached last location was used at once, and 0 when updates had to be
	 * requested instead.
	 */
	int locationFound;

	public BusSearchFragment() {

	}
	
	/**
	 * Runs once the client connects. A cached location is used immediately; otherwise updates are
	 * requested, and onLocationChanged removes them on the first one, so at most one fix is stored
	 * either way.
	 */
	private void requestLocation() {
		Location location = locationClient.getLastLocation();
		if (location != null) {
			onLocationChanged(location);
			locationFound = 1;
		} else {
			locationClient.requestLocationUpdates(locationRequest, this);
			locationFound = 0;
		}
	}

	/**
	 * A dialog appears only when Play services supplies one for this error code. The request code
	 * is the same one used in onConnectionFailed.
	 */
	private void showLocationError(int errorCode) {
		Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
				getActivity(), 9000);

		if (errorDialog != null) {
			// Wraps the platform dialog in a ConfirmDialogFragment so the support fragment manager
			// shows and keeps it.
			ConfirmDialogFragment errorFragment = new ConfirmDialogFragment();

			errorFragment.setDialog(errorDialog);

			errorFragment.show(getActivity().getSupportFragmentManager(),
					"LocationSample");
		}
	}

	private void stopLocationUpdates() {
		locationClient.removeLocationUpdates(this);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onConnected(Bundle bundle) {
		requestLocation();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (result.hasResolution()) {
			try {
				// Lets Play services start an activity that may resolve the failure; its result
				// goes to the host activity under this request code.
				result.startResolutionForResult(getActivity(), 9000);
			} catch (IntentSender.SendIntentException e) {
				// Log the error
				e.printStackTrace();
			}
		} else {
			showLocationError(result.getErrorCode());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bus_search, container, false);
		
		Bundle bundle = getArguments();
		
		company = new HotspotInfo();
		// Needs a HotspotInfo stored under "BusCompany"; without it the id read below throws.
		company = (HotspotInfo) bundle.getSerializable("BusCompany");
		companyId = company.id;

		connectionFailedLayout = (RelativeLayout) rootView
				.findViewById(R.id.LytConnectionFailed);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The layout is set directly here because the preference listener is registered only
		// afterwards.
		if (isNetworkAvailable()) {
			PreferenceUtil.setBoolean(activity, "InternetConnection", true);
			connectionFailedLayout.setVisibility(View.GONE);
		} else {
			PreferenceUtil.setBoolean(activity, "InternetConnection", false);
			connectionFailedLayout.setVisibility(View.VISIBLE);
		}
		
		preferenceListener = new BusSearchPreferenceListener(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
		
		// The tabs run activities, so this manager needs dispatchCreate before the TabHost is set
		// up with it, then dispatchResume, dispatchPause, dispatchStop and dispatchDestroy from the
		// matching callbacks.
		activityManager = new LocalActivityManager(getActivity(), false);
		activityManager.dispatchCreate(savedInstanceState);

		tabHost = (TabHost) rootView.findViewById(R.id.tabHost);
		tabHost.setup(activityManager);

		// Balanced-power updates; these settings matter only when requestLocation finds no cached
		// location and has to wait for updates.
		locationRequest = LocationRequest.create();
		locationRequest.setInterval(5000); // five seconds
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		locationRequest.setFastestInterval(1000); // one second

		// The fragment acts as both connection and failure callback, so a successful connect leads
		// to onConnected and then requestLocation.
		locationClient = new LocationClient(getActivity(), this, this);
		locationClient.connect();
		
		// Each tab uses its title string as both tag and indicator, and all three tabs share the
		// same icon.
		TabSpec stationTab = tabHost.newTabSpec(getString(R.string.bus_station));
		stationTab.setIndicator(getString(R.string.bus_station),
				getResources().getDrawable(R.drawable.halal_logo));

		Intent stationIntent = new Intent(getActivity(), BusSearchStationActivity.class);
		stationIntent.putExtra("BusCompanyID", company.id);
		stationIntent.putExtra("LayoutFromWhere", "BusSearchFragment");
		stationTab.setContent(stationIntent);
		
		TabSpec busTab = tabHost.newTabSpec(getString(R.string.bus));
		busTab.setIndicator(getString(R.string.bus), getResources()
				.getDrawable(R.drawable.halal_logo));

		Intent busIntent = new Intent(getActivity(), BusSearchBusNoActivity.class);
		busIntent.putExtra("BusCompanyID", company.id);
		busTab.setContent(busIntent);
		
		TabSpec placeTab = tabHost.newTabSpec(getString(R.string.bus_place));
		placeTab.setIndicator(getString(R.string.bus_place), getResources()
				.getDrawable(R.drawable.halal_logo));

		Intent placeIntent = new Intent(getActivity(), BusSearchPlaceActivity.class);
		placeIntent.putExtra("BusCompanyID", company.id);
		// The place tab's latitude and longitude extras are read from the company's latitude and
		// longitude fields.
		placeIntent.putExtra("BusServiceLat", company.latitude);
		placeIntent.putExtra("BusServiceLong", company.longitude);
		placeIntent.putExtra("LayoutFromWhere", "BusSearchFragment");
		placeTab.setContent(placeIntent);          

		// The first tab added, stations, becomes the one shown initially.
		tabHost.addTab(stationTab);
		tabHost.addTab(busTab);
		tabHost.addTab(placeTab);

		// TabChangeKeyboardHider receives every tab switch together with this fragment.
		tabHost.setOnTabChangedListener(new TabChangeKeyboardHider(this));

		return rootView;

	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onDestroyView() {
		// Unregisters without a null check, relying on onCreateView having registered the
		// listener. dispatchDestroy then destroys the tab activities and is told whether the host
		// is finishing.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		activityManager.dispatchDestroy(getActivity().isFinishing());
		super.onDestroyView();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Updates stop after the first fix, so the stored coordinates are never refreshed
		// afterwards.
		stopLocationUpdates();

		Double lat = location.getLatitude();
		Double lon = location.getLongitude();
		
		latitude = lat;
		longitude = lon;

	}

	@Override
	public void onPause() {
		// Tab activities pause before the fragment and resume after it, mirroring the host's own
		// ordering.
		activityManager.dispatchPause(getActivity().isFinishing());
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	public void onStop() {
		// Updates are removed only while the client is still connected, and then the client is
		// disconnected.
		if (locationClient.isConnected()) {
			stopLocationUpdates();
		}

		locationClient.disconnect();

		activityManager.dispatchStop();

		super.onStop();
	}
}
