/*
 * Turns a map position into a LocationItem for DirectionFragment. onPreExecute shows a loading
 * text and disables the set-location button. geocode asks the platform Geocoder for one address
 * off the UI thread. showAddress copies that address into selectedPlace and the views and enables
 * the button again.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.util.List;
import java.util.Locale;

public class ReverseGeocodeTask2 extends AsyncTask<Void, Void, Address> {
	Context context;
	Location location;
	final DirectionFragment fragment;

	public ReverseGeocodeTask2(DirectionFragment fragment, Context context, Location location) {
		this.fragment = fragment;
		this.context = context;
		this.location = location;
	}

	protected Address geocode(Void... params) {
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		List<Address> addresses = null;

		try {
			// At most one result is requested; a failed lookup is printed and treated as no
			// result.
			addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null is returned both for no match and for an error. showAddress then changes nothing,
		// so the button stays disabled and the loading text stays.
		if (addresses != null && addresses.size() > 0) {
			return addresses.get(0);
		}

		return null;
	}

	protected void showAddress(Address addressItem) {
		super.onPostExecute(addressItem);

		if (addressItem != null) {
			// A fresh item replaces any earlier selection before its fields are filled.
			fragment.selectedPlace = new LocationItem();
			fragment.selectedPlace.name = addressItem.getFeatureName();
			
			// Address lines are joined into address with ", " between them, e.g. lines "A" and
			// "B" become "A, B".
			for (int i = 0; i <= addressItem.getMaxAddressLineIndex(); i++) {
				fragment.selectedPlace.address += addressItem.getAddressLine(i);

				if (i < addressItem.getMaxAddressLineIndex()) {
					fragment.selectedPlace.address += ", ";
				}

			}
			
			// The coordinates come from the requested location, not from the returned address.
			fragment.selectedPlace.latitude = location.getLatitude();
			fragment.selectedPlace.longitude = location.getLongitude();
			
			// postalCode is set only when the address has a postal code.
			if (addressItem.getPostalCode() != null) {
				fragment.selectedPlace.postalCode = addressItem.getPostalCode();
			}
			
			fragment.placeNameView.setText(fragment.selectedPlace.name);
			fragment.placeAddressView.setText(fragment.selectedPlace.address);
			fragment.setLocationButton.setEnabled(true);
		}
	}

	@Override
	protected Address doInBackground(Void... params) {
		return geocode(params);
	}

	@Override
	protected void onPostExecute(Address addressItem) {
		showAddress(addressItem);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.placeNameView.setText("Loading Address");
		fragment.placeAddressView.setText("");
		fragment.setLocationButton.setEnabled(false);
	}
}
