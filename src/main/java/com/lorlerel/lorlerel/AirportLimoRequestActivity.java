package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Airport limo request. The "direction" extra is 0 for a trip to the airport and 1 for a trip from
 * it; the user picks the other end of the trip (the pickup point to the airport, the drop-off point
 * from it), a car category, and sees the drivers nearby and the zone price of that point. Next asks
 * for login, then for a verified contact, and opens the summary.
 */
public class AirportLimoRequestActivity extends SherlockFragmentActivity implements
	GooglePlayServicesClient.ConnectionCallbacks,
	GooglePlayServicesClient.OnConnectionFailedListener {

	final Context context = this;
	JsonParser jsonParser = new JsonParser();
	ProgressDialog progressDialog;
	SharedPreferences preferences;

	/**
	 * The position drivers are searched around and the place search starts from: the user's
	 * location, then the chosen point.
	 */
	double latitude;
	double longitude;
	/**
	 * 0 to the airport, 1 from the airport.
	 */
	int direction;
	/**
	 * The point the user chooses: 0 pickup, 1 drop-off. It follows direction.
	 */
	int pointType;

	LocationItem pickupLocation;
	LocationItem dropoffLocation;
	TextView pickupNameView;
	TextView pickupAddressView;
	TextView dropoffNameView;
	TextView dropoffAddressView;

	GoogleMap map;
	Marker pickupMarker;
	Marker dropoffMarker;
	MarkerOptions pickupMarkerOptions;
	MarkerOptions dropoffMarkerOptions;
	LocationClient apiClient;

	JSONArray zonePrices;
	JSONArray drivers = new JSONArray();
	List<PlaceInfo> zonePriceList = new ArrayList<PlaceInfo>();
	List nearbyDriverList;
	TextView txtDriverNearby;
	View progressView;
	RadioGroup categoryGroup;

	/**
	 * The chosen point once it is known, so the trip between it and the airport can be priced.
	 */
	LocationItem currentResult;
	/**
	 * A chosen point the camera has not been moved to yet; drawRoute clears it.
	 */
	LocationItem pendingRoute;
	View summaryPanel;
	TextView summaryRouteText;
	TextView summaryPricesText;
	TextView summaryFareText;
	Button nextButton;

	String origin;
	String destination;
	/**
	 * Price of the trip for the chosen point's zone and the selected category; 0 while none is
	 * found.
	 */
	double fare;
	String contact;
	String contactNumber;
	/**
	 * 1 when the contact is verified, 2 when it still has to be verified.
	 */
	int verifyStatus;

	/**
	 * The car category id of the checked radio button.
	 */
	int getSelectedCategory() {
		if (categoryGroup.getCheckedRadioButtonId() == R.id.rbLimoCategoryTwo) {
			return 2;
		}
		return 1;
	}

	private String categoryName(int category) {
		if (category == 1) {
			return getString(R.string.limo_category_one);
		} else if (category == 2) {
			return getString(R.string.limo_category_two);
		}
		return String.valueOf(category);
	}

	/**
	 * Names the two ends of the trip and takes the chosen point as the current result. A route is
	 * pending as soon as that point is known.
	 */
	void refreshRouteDisplay() {
		String airport = getString(R.string.limo_airport);
		if (direction == 0) {
			origin = (pickupLocation != null) ? pickupLocation.name : null;
			destination = airport;
		} else {
			origin = airport;
			destination = (dropoffLocation != null) ? dropoffLocation.name : null;
		}
		currentResult = (pointType == 0) ? pickupLocation : dropoffLocation;
		pendingRoute = currentResult;
		if (currentResult != null) {
			updateResult();
		}
	}

	/**
	 * Brings the pending point into view.
	 */
	void drawRoute() {
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(pendingRoute.latitude, pendingRoute.longitude), 14.0f), 400, null);
		pendingRoute = null;
	}

	/**
	 * Prices the current result. Without a postcode, one is looked up first and PostalCodeTask
	 * updates the summary when it arrives.
	 */
	void updateResult() {
		if (currentResult.postalCode == null || currentResult.postalCode.length() == 0) {
			Location location = new Location("");
			location.setLatitude(currentResult.latitude);
			location.setLongitude(currentResult.longitude);
			new PostalCodeTask(this, context).execute(location);
		}
		if (summaryPanel != null) {
			updateSummary();
			// A known postcode without a price for the selected category lies outside the served
			// zones.
			if (fare == 0 && currentResult.postalCode != null && currentResult.postalCode.length() > 0) {
				AlertDialog dialog = new AlertDialog.Builder(context).create();
				dialog.setMessage(getString(R.string.limo_no_zone_price));
				dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), new AirportLimoCancelListener(this));
				dialog.show();
			}
		}
	}

	/**
	 * Shows the trip, the zone prices for the chosen point's postcode (the price to the airport for
	 * direction 0, from it for direction 1) and the fare of the selected category.
	 */
	void updateSummary() {
		if (currentResult == null) {
			summaryPanel.setVisibility(View.GONE);
			return;
		}
		int category = getSelectedCategory();
		StringBuilder prices = new StringBuilder();
		fare = 0;
		for (PlaceInfo zone : zonePriceList) {
			if (zone.postcode.equals(currentResult.postalCode)) {
				double price = (direction == 0) ? zone.priceToKlia : zone.priceFromKlia;
				if (prices.length() > 0) {
					prices.append("\n");
				}
				prices.append(categoryName(zone.carCategoryId)).append(": ")
						.append(String.format(Locale.ENGLISH, getString(R.string.limo_price), price));
				if (zone.carCategoryId == category) {
					fare = price;
				}
			}
		}
		summaryRouteText.setText(origin + " - " + destination);
		if (prices.length() > 0) {
			summaryPricesText.setText(prices.toString());
		} else {
			summaryPricesText.setText(getString(R.string.limo_no_zone_price));
		}
		if (fare > 0) {
			summaryFareText.setText(String.format(Locale.ENGLISH, getString(R.string.limo_price), fare));
		} else {
			summaryFareText.setText("-");
		}
		summaryPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Makes the picked place the pickup or drop-off point, with its flag on the map.
	 */
	private void setChosenPoint(LocationItem place) {
		latitude = place.latitude;
		longitude = place.longitude;
		if (pointType == 0) {
			pickupLocation = place;
			pickupNameView.setText(place.name);
			pickupAddressView.setText(place.address);
			if (pickupMarkerOptions != null) {
				pickupMarker.remove();
			}
			pickupMarkerOptions = new MarkerOptions().position(new LatLng(place.latitude, place.longitude))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_flag_origin));
			pickupMarker = map.addMarker(pickupMarkerOptions);
		} else {
			dropoffLocation = place;
			dropoffNameView.setText(place.name);
			dropoffAddressView.setText(place.address);
			if (dropoffMarkerOptions != null) {
				dropoffMarker.remove();
			}
			dropoffMarkerOptions = new MarkerOptions().position(new LatLng(place.latitude, place.longitude))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_flag_destination));
			dropoffMarker = map.addMarker(dropoffMarkerOptions);
		}
		refreshRouteDisplay();
		if (pendingRoute != null) {
			drawRoute();
		}
	}

	@Override
	public void onConnected(Bundle dataBundle) {
		Location location = apiClient.getLastLocation();
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14.0f));
			new AddressLookupTask(this, context).execute(location);
		}
		new NearbyDriverTask(this).execute();
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(this, 9000);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		} else {
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setMessage(getString(R.string.general_error_message));
			dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), new AirportLimoCancelClickListener(this));
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airport_limo_request);

		direction = getIntent().getIntExtra("direction", 0);
		pointType = direction;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(direction == 0 ? R.string.to_klia : R.string.from_klia));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		pickupNameView = (TextView) findViewById(R.id.tvPickupName);
		pickupAddressView = (TextView) findViewById(R.id.tvPickupAddress);
		dropoffNameView = (TextView) findViewById(R.id.tvDropoffName);
		dropoffAddressView = (TextView) findViewById(R.id.tvDropoffAddress);
		txtDriverNearby = (TextView) findViewById(R.id.tvDriverNearby);
		progressView = findViewById(R.id.progressBar);
		categoryGroup = (RadioGroup) findViewById(R.id.rgLimoCategory);
		summaryPanel = findViewById(R.id.lytLimoSummary);
		summaryRouteText = (TextView) findViewById(R.id.tvLimoRoute);
		summaryPricesText = (TextView) findViewById(R.id.tvLimoZonePrices);
		summaryFareText = (TextView) findViewById(R.id.tvLimoFare);
		nextButton = (Button) findViewById(R.id.btnLimoNext);

		// The airport is the fixed end; the other end waits for the user's pick.
		if (direction == 0) {
			pickupNameView.setText(getString(R.string.from));
			pickupAddressView.setText(getString(R.string.tab_to_select_pick_up_point));
			dropoffNameView.setText(getString(R.string.limo_airport));
			dropoffAddressView.setText("");
			findViewById(R.id.lytPickup).setOnClickListener(new SearchDestinationLauncherListener(this));
		} else {
			pickupNameView.setText(getString(R.string.limo_airport));
			pickupAddressView.setText("");
			dropoffNameView.setText(getString(R.string.to));
			dropoffAddressView.setText(getString(R.string.tab_to_select_drop_off_point));
			findViewById(R.id.lytDropoff).setOnClickListener(new AirportLimoSearchClickListener(this));
		}
		summaryPanel.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);

		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		map.setMyLocationEnabled(true);

		apiClient = new LocationClient(this, this, this);
		// The client connects once the map has loaded.
		map.setOnMapLoadedCallback(new AirportLimoMapLoadedListener(this));

		categoryGroup.setOnCheckedChangeListener(new AirportLimoRadioListener(this));
		nextButton.setOnClickListener(new LoginCheckClickListener(this));

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(getString(R.string.location_service_is_not_available));
			builder.setNeutralButton(getString(R.string.ok), new AirportLimoCancelListener3(this));
			builder.show();
		}

		new AirportLimoZonePriceTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200) {
			// A place from either search tab, for the point this trip lets the user choose.
			if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("place") != null) {
				setChosenPoint((LocationItem) data.getSerializableExtra("place"));
				new NearbyDriverTask(this, true).execute();
			}
		} else if (requestCode == 100) {
			if (preferences.getString("UserAccountID", "").length() > 0) {
				new VerifyContactTask(this).execute();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(getString(R.string.limo_login_required));
				builder.setNeutralButton(getString(R.string.ok), new AirportLimoCancelListener2(this));
				builder.show();
			}
		}
	}

	@Override
	protected void onStop() {
		if (apiClient.isConnected()) {
			apiClient.disconnect();
		}
		super.onStop();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}
}
