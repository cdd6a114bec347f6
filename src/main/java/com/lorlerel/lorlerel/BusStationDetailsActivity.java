/*
 * Shows one bus station: its name, a map and a list of buses, which BusStationDetailLoadTask loads
 * on the thread pool. onCreate reads the station id, the station name and the ComeFromWhere extra
 * from the intent, along with the location setting and the Source and Destination preferences.
 * ComeFromWhere decides whether the user's position is shown and, when the location setting is
 * "1", where it is read from. A preference listener registered in onCreate is unregistered in
 * onDestroy, and the source and destination icons get click listeners bound to this activity.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;

import org.json.JSONArray;

public class BusStationDetailsActivity extends SherlockFragmentActivity {
	GoogleMap map;
	TextView stationNameView;
	FrameLayout mapLayout;
	ListView busList;
	BusNoAdapter2 busAdapter;
	List<BusNoObject> buses;
	String busLatitudeText;
	String busLongitudeText;
	Double busLatitude;
	Double busLongitude;
	Double userLatitude;
	Double userLongitude;
	String stationId;
	String stationName;
	String distance;
	ImageView sourceIcon;
	ImageView destinationIcon;
	SharedPreferences prefs;
	SharedPreferences.OnSharedPreferenceChangeListener prefListener;
	String source;
	String destination;
	final Context context= this;
	JsonParser helper= new JsonParser();
	JSONArray busesJson = null;
	/**
	 * Set from ComeFromWhere in onCreate. It is true for the BusTripPlanner, BusNoDetail,
	 * BusSearchPlace and BusMapFragment callers, and false otherwise.
	 */
	boolean showUserLocation = false;
	ProgressDialog progressDialog;
	String locationService;
	CameraUpdate cameraUpdate;
	String comeFromWhere;
	
	/**
	 * Haversine distance in whole meters, longitude first for each point. Example:
	 * distanceMeters(0, 0, 1, 0), one degree of longitude along the equator, gives 6367000 ×
	 * 0.0174533, which rounds to 111125 m.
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_station_details);

		Intent intent= getIntent();
		prefs= PreferenceManager.getDefaultSharedPreferences(this);
		locationService= prefs.getString("CheckLocationService",""); 
		source = prefs.getString("Source", "");  
		destination = prefs.getString("Destination", "");
		stationId=intent.getStringExtra("BusStationID");
		stationName=intent.getStringExtra("BusStationName");
		comeFromWhere=intent.getStringExtra("ComeFromWhere");

		
		// Four of the callers read UserLatitude and UserLongitude from the intent, and only when
		// CheckLocationService is "1"; otherwise the user coordinates stay null. BusSearchStation
		// reads BusStationDistance instead and hides the user location, as does any unlisted
		// caller.
		if(comeFromWhere.equals("BusTripPlanner"))
		{
			showUserLocation = true;
			if(this.locationService.equals("1")){
			userLatitude = Double.valueOf(intent.getStringExtra("UserLatitude"));
			userLongitude = Double.valueOf(intent.getStringExtra("UserLongitude"));
			}
		}
		else if(comeFromWhere.equals("BusNoDetail"))
		{
			showUserLocation = true;
			if(this.locationService.equals("1")){
			userLatitude = Double.valueOf(intent.getStringExtra("UserLatitude"));
			userLongitude = Double.valueOf(intent.getStringExtra("UserLongitude"));
			}
		}
		else if(comeFromWhere.equals("BusSearchStation"))
		{
			distance = intent.getStringExtra("BusStationDistance");
			showUserLocation = false;
		}
		else if(comeFromWhere.equals("BusSearchPlace"))
		{
			showUserLocation = true;
			if(this.locationService.equals("1")){
			userLatitude = Double.valueOf(intent.getStringExtra("UserLatitude"));
			userLongitude = Double.valueOf(intent.getStringExtra("UserLongitude"));
			}
		}
		else if(comeFromWhere.equals("BusMapFragment"))
		{
			showUserLocation = true;
			if(this.locationService.equals("1")){
			userLatitude = Double.valueOf(intent.getStringExtra("UserLatitude"));
			userLongitude = Double.valueOf(intent.getStringExtra("UserLongitude"));
			}
		}
		else
		{
			showUserLocation = false;
		}
		System.out.println(source + " sp"+ destination +"dp and tname "+ stationName);
		
		// The listener is registered for every caller, unlike the search screens, which register
		// theirs only for BusMapFragment.
		prefListener= new BusStationDetailsPrefsListener(this); 
		
		prefs.registerOnSharedPreferenceChangeListener(prefListener);
		
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setLogo(android.R.color.transparent);
		this.getSupportActionBar().setTitle(getString(R.string.bus_station_detail));
		this.getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));
		
		mapLayout = (FrameLayout) findViewById(R.id.layoutMap); 
		stationNameView= (TextView) findViewById(R.id.tvStation);
		busList=(ListView) findViewById(R.id.lvBus);
		sourceIcon = (ImageView) findViewById(R.id.imgSource);
		destinationIcon = (ImageView) findViewById(R.id.imgDestination);
		
		stationNameView.setText(stationName);

		// Runs on the thread pool executor rather than the serial default, in parallel with the
		// rest of onCreate.
		new BusStationDetailLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		SupportMapFragment fm = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
		map = fm.getMap();
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		sourceIcon.setOnClickListener(new SetOriginClickListener(this));
		destinationIcon.setOnClickListener(new SetDestinationClickListener(this));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		switch (item.getItemId()) {
		// Home finishes the activity and reports the item as handled.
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
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the preferences stop calling back into this
		// activity once it is destroyed.
		prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		super.onDestroy();
	}
}
