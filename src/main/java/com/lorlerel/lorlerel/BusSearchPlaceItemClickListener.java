/*
 * Opens the station details screen for a tapped place result. It hides the soft keyboard, then
 * packs the station's id and name from activity.places at the tapped position and tags the origin
 * as BusSearchPlace. The user's coordinates are added as strings only when locationService equals
 * "1".
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

/** 
 * This is the event that happen when user select particular place searched result
 */
class BusSearchPlaceItemClickListener implements AdapterView.OnItemClickListener {
    final BusSearchPlaceActivity activity;

    BusSearchPlaceItemClickListener(BusSearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Initiate variable
        Intent intent;

        // Hide keyboard
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus, and calling getWindowToken on it
        // would throw, so in that case the hide is skipped.
        if (activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

        // Retrieve data for station details activity
        intent = new Intent(activity.context, BusStationDetailsActivity.class);
        // The tapped position indexes activity.places, so the list on screen must follow the same
        // order as places, and every entry must be a BusStationObject.
        intent.putExtra("BusStationID", ((BusStationObject) activity.places.get(position)).stationId);
        intent.putExtra("BusStationName", ((BusStationObject) activity.places.get(position)).stationName);
        intent.putExtra("ComeFromWhere", "BusSearchPlace");

        // Add the user location when location service is enabled
        if (activity.locationService.equals("1")) {

            Double userLongitude = activity.userLongitude;
            Double userLatitude = activity.userLatitude;
            // Auto-unboxing a null Double here would throw, so the coordinates must already be set
            // whenever locationService is "1". A value such as 3.139 is sent as "3.139".
            String longi = Double.toString(userLongitude);
            String lati = Double.toString(userLatitude);

            intent.putExtra("UserLongitude", longi);
            intent.putExtra("UserLatitude", lati);
        }
        activity.startActivity(intent);
    }
}
