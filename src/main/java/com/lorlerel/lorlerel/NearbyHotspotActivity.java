package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Hotspots near the user: markers on the map and a list by distance, from the server or, when
 * "Database" is "off", from the local database. The button on the map reloads at the camera
 * centre; menu item 0 switches between the list and the map.
 */
public class NearbyHotspotActivity extends SherlockFragmentActivity implements
		GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener,
		LocationListener, Observer {

	final Context context = this;
	SharedPreferences prefs;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	String databaseStatus;
	JsonParser jsonParser = new JsonParser();
	ImageLoader imageLoader;
	LorlerelDatabase repository;
	NetworkStateReceiver networkReceiver;

	GoogleMap map;
	Menu menu;
	ListView listView;
	HotspotListAdapter adapter;
	View progressView, emptyView, hotspotLayout, noInternetView;

	List<HotspotItem> hotspots = new ArrayList<HotspotItem>();
	List<HotspotItem> remoteHotspots = new ArrayList<HotspotItem>();
	/**
	 * The list whose indexes the markers' titles hold: the one the last load drew.
	 */
	List hotspotList = new ArrayList();

	double latitude, longitude;
	// moveToCurrent: the next load marks the centre it loaded around. showNote: the nearby note
	// is shown once.
	boolean moveToCurrent = false, noResults = false, showNote = true;
	int resultCode;
	AsyncTask task;

	LocationClient locationClient;
	LocationRequest locationRequest;

	final boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

	/**
	 * Haversine distance in metres, longitude before latitude.
	 */
	final double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
		double phi1 = lat1 * (Math.PI / 180);
		double phi2 = lat2 * (Math.PI / 180);
		double deltaPhi = (lat2 - lat1) * (Math.PI / 180);
		double deltaLambda = (lng2 - lng1) * (Math.PI / 180);

		double a = Math.pow(Math.sin(deltaPhi / 2), 2) + Math.cos(phi1) * Math.cos(phi2) * Math.pow(Math.sin(deltaLambda / 2), 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

		double r = 6367000; // in metres
		return Math.round(r * c);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_hotspot);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.hotspots));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(defaultOptions).build());
		imageLoader = ImageLoader.getInstance();

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		databaseStatus = prefs.getString("Database", "");

		listView = (ListView) findViewById(R.id.lvNearbyHotspot);
		progressView = findViewById(R.id.progressBar);
		emptyView = findViewById(R.id.emptyLayout);
		hotspotLayout = findViewById(R.id.layoutMap);
		noInternetView = findViewById(R.id.LytConnectionFailed);
		if (isOnline())
			noInternetView.setVisibility(View.GONE);
		else
			noInternetView.setVisibility(View.VISIBLE);

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		map = mapFragment.getMap();
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		map.setMyLocationEnabled(true);
		map.setOnCameraChangeListener(new CameraChangeListener(this));
		map.setInfoWindowAdapter(new HotspotInfoWindowAdapter(this));
		map.setOnInfoWindowClickListener(new HotspotInfoWindowClickListener(this));

		((Button) findViewById(R.id.btnSearchHere)).setOnClickListener(new HotspotButtonListener(this));

		preferenceListener = new InternetConnectionListener(this);
		prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

		// The first fix (onLocationChanged) starts the first load.
		locationRequest = LocationRequest.create();
		locationRequest.setInterval(5000);
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		locationRequest.setFastestInterval(1000);
		locationClient = new LocationClient(context, this, this);
		locationClient.connect();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		// Item 0 offers the view that is not shown: the map while the list shows, and back.
		menu.add(0, 0, 0, getString(R.string.map)).setIcon(R.drawable.map_marker)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case 0:
			if (hotspotLayout.getVisibility() == View.VISIBLE) {
				hotspotLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				item.setIcon(R.drawable.map_marker);
				item.setTitle(getString(R.string.map));
			} else {
				hotspotLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				item.setIcon(R.drawable.list_icon);
				item.setTitle(getString(R.string.hotspots));
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void onConnected(Bundle dataBundle) {
		Location lastLocation = locationClient.getLastLocation();
		if (lastLocation != null) {
			onLocationChanged(lastLocation);
		} else {
			locationClient.requestLocationUpdates(locationRequest, this);
		}
	}

	public void onDisconnected() {
	}

	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(this, 9000);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the first fix is used: updates stop, the camera centres on it and the hotspots around
	 * it load.
	 */
	public void onLocationChanged(Location location) {
		locationClient.removeLocationUpdates(this);
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14.0f));
		moveToCurrent = true;
		databaseStatus = prefs.getString("Database", "");
		if (databaseStatus.equals("off"))
			new LocalHotspotLoadTask(this).execute();
		else
			task = new ConnectionCheckTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only later changes are written: the banner starts from onCreate's check.
		networkReceiver.getObservable().addObserver(this);
	}

	@Override
	protected void onPause() {
		networkReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
			task.cancel(true);
		locationClient.disconnect();
	}

	@Override
	public void update(Observable observable, Object data) {
		PreferenceUtil.putBoolean(context, "InternetConnection", isOnline());
	}
}
