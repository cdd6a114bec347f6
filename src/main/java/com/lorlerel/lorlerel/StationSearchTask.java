package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** 
 *  AsyncTask is an easy way to handle background threads
 */
public class StationSearchTask extends AsyncTask<Void, Void, Void> {

    // Initiate the variable
    final BusSearchStationActivity activity;

    /**
     * Fills the activity's stations, stationsJson and resultCode directly.
     */
    public StationSearchTask(BusSearchStationActivity activity) {
        this.activity = activity;
    }

    /** Search bus station */
    protected Void doInBackground(Void... arg0) {
        // Initiate new arrayList(station)
        activity.stations = new ArrayList<BusStationObject>();

        // Runs off the UI thread. The list is replaced first, so a failed request still shows an
        // empty list and the no-result dialog.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("buscompanyid", activity.busCompanyId));
        // userLatitude and userLongitude are Double objects and are sent in string form, e.g.
        // "3.14".
        params.add(new BasicNameValuePair("userlatitude", activity.userLatitude.toString()));
        params.add(new BasicNameValuePair("userlongitude", activity.userLongitude.toString()));
        String searchT = activity.searchQuery;
        params.add(new BasicNameValuePair("keyword", searchT));
        JSONObject json = activity.helper.requestWithParams("http://busguide.example/api/user_search_bus_station_with_name.php", "POST", params);

        try {
            // resultCode holds the server's success flag here; only 1 leads to reading the
            // Station array.
            activity.resultCode = json.getInt("success");

            // Get the JSONArray object for "Station"
            if (activity.resultCode == 1) {
                activity.stationsJson = json.getJSONArray("Station");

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
                    station.areaCode = stationJson.getString("BusStationArea");
                    activity.stations.add(station);

                    // Calculate the distances only when location service is enabled
                    if (activity.locationService.equals("1")) {
                        // Loop for calculating distance
                        for (BusStationObject listedStation : (List<BusStationObject>) activity.stations) {
                            // Distances are worked out on the device only when location service is
                            // "1", longitude first. Each pass recomputes and sorts the whole list
                            // again, leaving it nearest first.
                            Double distance = activity.distanceMeters(activity.userLongitude, activity.userLatitude, listedStation.longitude, listedStation.latitude);
                            listedStation.distance = distance;
                        }

                        // Sort the BusStationObject data inside the List(least to most)
                        Collections.sort(activity.stations, new StationDistanceComparator2(this));
                    } else {
                        for (BusStationObject listedStation : (List<BusStationObject>) activity.stations) {
                            // Without location service, distance is taken from the response's
                            // BusStationDistance field instead.
                            station.distance = stationJson.getDouble("BusStationDistance");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches any exception, including a null response. Stations parsed before the failure
            // stay listed.
            e.printStackTrace();
        }
        return null;
    }

    //loading bus station
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Show the initial meaning while API loading
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        // Not cancelable, so the screen waits until onPostExecute dismisses it.
        activity.progressDialog.show();
    }

    /** Show result for bus station */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Dismiss dialog
        // Show the result
        activity.progressDialog.dismiss();

        // Declare custom adapter for binding each Object data to per row of ListView
        activity.stationAdapter = new BusSearchStationAdapter(activity, activity.context, activity.stations);
        // A fresh adapter is built over stations on each run. The click listener is attached after
        // the results exist.
        activity.stationList.setAdapter(activity.stationAdapter);

        // Updating ListView
        activity.stationAdapter.notifyDataSetChanged();

        // When user selects one of the bus stations that are listed
        activity.stationList.setOnItemClickListener(new StationSearchItemClickListener(this));

        // Show alert dialog when there is no result found
        System.out.println(activity.stations.size());
        if (activity.stations.size() == 0) {
            // Shown when nothing was parsed, covering both no match and a failed request.
            AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setMessage(activity.getString(R.string.no_result_found));
            alertDialog.setButton(activity.getString(R.string.ok), new StationSearchNoResultListener(this));
            alertDialog.show();
        }

    }
}
