/*
 * Shows a map for choosing a pickup or drop-off point; newInstance packs the kind of point and the
 * starting position into the arguments. The map first sits on a fixed default point, and
 * MapLoadedListener moves it to the passed position once loading ends. reverseGeocode starts
 * ReverseGeocodeTask2, which fills selectedPlace and the name and address views.
 * SelectLocationClickListener returns selectedPlace to the calling activity. The package-level
 * fields are state that these helper classes read and write.
 */
package com.lorlerel.lorlerel;

import android.annotation.SuppressLint;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.SearchView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

public class DirectionFragment extends SherlockFragment {
	/**
	 * Camera target used until the map has loaded, shown at zoom 6.
	 */
	final double defaultLatitude = 3.5285418;
	final double defaultLongitude = 101.8779782;
	
	GoogleMap map;
	CameraUpdate cameraUpdate;
	
	/**
	 * Read from the arguments in onCreateView. MapLoadedListener treats a zero in either
	 * coordinate as no position and leaves the camera on the default.
	 */
	double latitude = 0;
	double longitude = 0;
	/**
	 * 0 labels the screen as pickup and 1 as drop-off; any other value keeps the layout's label
	 * text.
	 */
	int direction;
	
	/**
	 * Stays null until a reverse geocode succeeds, and is what the set-location button sends back.
	 */
	LocationItem selectedPlace = null;

	TextView pickUpOrDropOffLabel;
	MovingMarqueeTextView placeNameView;
	MovingMarqueeTextView placeAddressView;
	ImageView markerView;
	Button setLocationButton;
	
	public static DirectionFragment newInstance(double latitude, double longitude, int direction) {
		Bundle b = new Bundle();
		b.putDouble("latitude", latitude);
		b.putDouble("longitude", longitude);
		b.putInt("direction", direction);
		
		DirectionFragment fragment = new DirectionFragment();
		fragment.setArguments(b);
		
		return fragment;
	}
	
	private boolean isPlayServicesAvailable() {
		return (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS);
	}
	
	@SuppressLint("NewApi")
	public void reverseGeocode(Location location) {
		// Geocoder.isPresent() only exists from Gingerbread on
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD || Geocoder.isPresent()) && isPlayServicesAvailable()) {
			new ReverseGeocodeTask2(this, getActivity(), location).execute();
		}
	}
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        
        // The search action is hidden here; PlaceSearchFragment makes the same action visible
        // again.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setVisibility(View.GONE);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		
		Bundle b = getArguments();
		latitude = b.getDouble("latitude");
		longitude = b.getDouble("longitude");
		direction = b.getInt("direction");
		
		View v = inflater.inflate(R.layout.fragment_search_destination_google_map, container, false);
		
		pickUpOrDropOffLabel = (TextView) v.findViewById(R.id.tvPickUpOrDropOff);
		placeNameView = (MovingMarqueeTextView) v.findViewById(R.id.tvPlaceName);
		placeAddressView = (MovingMarqueeTextView) v.findViewById(R.id.tvPlaceAddress);
		markerView = (ImageView) v.findViewById(R.id.ivMapMarkerHere);
		setLocationButton = (Button) v.findViewById(R.id.btnSetLocation);
		
		if (direction == 0) {
			pickUpOrDropOffLabel.setText(getString(R.string.pickup_location));
		} else if (direction == 1) {
			pickUpOrDropOffLabel.setText(getString(R.string.dropoff_location));
		}
		
		// The map fragment is looked up by id in the activity's fragment manager, not in this
		// fragment's view.
		map = ((SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		map.setMyLocationEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);
		
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLatitude, defaultLongitude), 6));
		
		map.setOnMapLoadedCallback(new MapLoadedListener(this));
		map.setOnCameraChangeListener(new CameraChangeListener(this));
		setLocationButton.setOnClickListener(new SelectLocationClickListener(this));
		
		return v;
	}
}
