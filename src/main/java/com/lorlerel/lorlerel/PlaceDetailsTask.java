package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * Fetches the location of the selected place and lists the bus stations near it, sorted by distance
 */
public class PlaceDetailsTask extends AsyncTask<Void, Void, Void> {
    // Initiate variable
    final BusSearchPlaceActivity activity;

    /**
     * Writes its results straight into the activity's fields: responseJson, places and
     * stationsJson.
     */
    public PlaceDetailsTask(BusSearchPlaceActivity activity) {
        this.activity = activity;
    }

    /** Fetch place detailS*/
    protected Void doInBackground(Void... arg0) {
        // Set URL for fetching place geocode
        String placeDetailsUrl = "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + activity.selectedPlaceId + "&key=YOUR_API_KEY";

        // Request the place geocode as a JSONObject
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Runs off the UI thread. It is a POST with no parameters; the place id rides in the URL.
        // A null response skips all parsing and leaves places as it was.
        JSONObject json = activity.helper.requestWithParams(placeDetailsUrl, "POST", params);

        // Parse the place geocode
        if (json != null) {
            try {
                //retrieve the JSONObject with "result"
                activity.responseJson = json.getJSONObject("result");

                //retrieve the JSONObject with "geometry" under "result"
                JSONObject geometryJson = activity.responseJson.getJSONObject("geometry");

                //retrieve the JSONObject with "location" under "geometry"
                JSONObject locationJson = geometryJson.getJSONObject("location");

                // Retrieve the coordinate of place searched
                String stringPlaceLat = locationJson.getString("lat");
                // Coordinates go to the station lookup as the strings received. They are parsed to
                // doubles only for the distance math.
                String stringPlaceLng = locationJson.getString("lng");

                // Convert the coordinate values into double format
                Double placeLongitude = Double.parseDouble(stringPlaceLng);
                Double placeLatitude = Double.parseDouble(stringPlaceLat);

                // Create new list
                activity.places = new ArrayList<BusStationObject>();

                // Insert the station details parameters
                List<NameValuePair> stationParams = new ArrayList<NameValuePair>();
                // places is replaced only after the coordinates parse, so a missing result,
                // geometry or location key keeps the previous list.
                stationParams.add(new BasicNameValuePair("latitude", stringPlaceLat));
                stationParams.add(new BasicNameValuePair("longitude", stringPlaceLng));
                stationParams.add(new BasicNameValuePair("buscompanyid", activity.busCompanyId));

                // Fetch the bus stations near the place
                JSONObject jsonStationDetails = activity.helper.requestWithParams("http://busguide.example/api/user_search_bus_station_with_place.php", "POST", stationParams);

                // Get the JSONArray object for "Station"
                if (jsonStationDetails != null && jsonStationDetails.getInt("success") == 1) {
                    // Stations are read only when success equals 1. Any other value leaves places
                    // empty, which brings up the no-result dialog.
                    activity.stationsJson = jsonStationDetails.getJSONArray("Station");

                    // Break the JSONArray object into JSONObject
                    for (int i = 0; i < activity.stationsJson.length(); i++) {
                        //retrieve JSONarray(i) into JSONObject
                        JSONObject stationJson = activity.stationsJson.getJSONObject(i);

                        // Create the BusStationObject for storing the Bus Station information
                        // Which is easy for later manipulation
                        BusStationObject station = new BusStationObject();
                        station.stationId = stationJson.getString("BusStationID");
                        station.stationName = stationJson.getString("BusStationName");
                        station.latitude = stationJson.getDouble("BusStationLatitude");
                        station.longitude = stationJson.getDouble("BusStationLongitude");
                        activity.places.add(station);

                        // Loop for calculating distance of place to stations in meters
                        for (BusStationObject listedStation : (List<BusStationObject>) activity.places) {
                            // Arguments go longitude before latitude, first the place, then the
                            // station. Each pass recomputes every listed station and sorts again,
                            // so after the last pass the list runs nearest first.
                            Double distance = activity.distanceMeters(placeLongitude, placeLatitude, listedStation.longitude, listedStation.latitude);
                            listedStation.distance = distance;
                        }

                        // Sort the BusStationObject data inside the List(least to most)
                        Collections.sort(activity.places, new PlaceDistanceComparator(this));
                    }
                }

            } catch (JSONException e) {
                // A missing or wrongly typed key stops parsing here; stations added before it stay
                // in the list.
                e.printStackTrace();
            }
        }

        return null;
    }

    /** Loading place detailS*/
    @Override
    protected void onPreExecute() {
        // The dialog cannot be cancelled, so the screen waits until onPostExecute dismisses it.
        super.onPreExecute();

        // Show the initial meaning while API loading
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    /** Show result for place details */
    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread after doInBackground. A fresh adapter is built over places on
        // every run.
        activity.progressDialog.dismiss();
        // Declare custom adapter for binding each Object data to per row of ListView
        activity.placeAdapter = new BusSearchPlaceStationAdapter(activity, activity.context, activity.places);
        activity.placeList.setAdapter(activity.placeAdapter);

        // Updating ListView
        activity.placeAdapter.notifyDataSetChanged();

        // Show alert dialog when there is no result found
        if (activity.places.size() == 0) {
            // Shown for an empty list, which also covers a failed success check.
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setMessage(activity.getString(R.string.no_result_found));
            alertDialog.setButton(activity.getString(R.string.ok), new PlaceDetailsNoResultListener(this));
            alertDialog.show();
        }
    }
}
