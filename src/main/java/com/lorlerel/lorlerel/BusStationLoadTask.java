/*
 * Requests the bus stations in an area for one bus company on a background thread and stores them
 * on BusMapFragment. On the main thread it then either has the fragment redraw its markers or
 * shows a failure dialog that ends the activity. onPreExecute shows the fragment's progress bar,
 * and onBusStationsLoaded hides it on both paths. Data moves only through fragment fields:
 * companyId, the area and user coordinates, and locationServiceState are read, while resultCode,
 * stationsJson and allStations are written for refreshMarkers.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BusStationLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Source of every request input and target of every result.
     */
    final BusMapFragment fragment;

    public BusStationLoadTask(BusMapFragment source) {

        this.fragment = source;
    }

    protected Void loadBusStations(Void... arg0) {

        // Both lists are replaced before the request. selectedStations gets no entries in this
        // method, and allStations holds only the stations parsed before any failure.
        fragment.allStations = new ArrayList<>();
        fragment.selectedStations = new ArrayList<>();

        // Building list of parameters
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("buscompanyid", fragment.companyId));

        // When locationServiceState is "1", the user's text coordinates are sent; any other value
        // sends "0" for both. The area center is the company's coordinates in either case.
        if (fragment.locationServiceState.equals("1")) {

            params.add(new BasicNameValuePair("arealatitude", fragment.companyLatitude));
            params.add(new BasicNameValuePair("arealongitude", fragment.companyLongitude));
            params.add(new BasicNameValuePair("userlatitude", fragment.latitudeText));
            params.add(new BasicNameValuePair("userlongitude", fragment.longitudeText));
        }
        else {

            params.add(new BasicNameValuePair("arealatitude", fragment.companyLatitude));
            params.add(new BasicNameValuePair("arealongitude", fragment.companyLongitude));
            params.add(new BasicNameValuePair("userlatitude", "0"));
            params.add(new BasicNameValuePair("userlongitude", "0"));
        }

        // getting JSON string from URL
        JSONObject json = fragment.httpClient.requestWithParams("http://tourguide.example/api/get_bus_station_in_area.php", "POST", params);

        // If the request or parsing of the status fails, resultCode stays 0.
        fragment.resultCode = 0;

        try {

            // A success value other than 0 or 1 also skips the parse and, not being 1, leads to
            // the failure dialog in onBusStationsLoaded.
            fragment.resultCode = json.getInt("success");

            if (fragment.resultCode == 1)  {

                // Getting Array of Bus Station
                fragment.stationsJson = json.getJSONArray("Station");

                // looping through All Station
                for (int i = 0; i < fragment.stationsJson.length(); i++) {

                    JSONObject c = fragment.stationsJson.getJSONObject(i);
                    BusStationObject busStation = new BusStationObject();

                    // Storing each json item in variable
                    busStation.stationId = c.getString("BusStationID");
                    busStation.stationName = c.getString("BusStationName");
                    busStation.latitude = c.getDouble("BusStationLatitude");
                    busStation.longitude = c.getDouble("BusStationLongitude");
                    busStation.order = 0;

                    // For turn-on location service
                    if (fragment.locationServiceState.equals("1")) {

                        // Computed on the device from the user's text coordinates, with longitude
                        // before latitude for both points. If parsing throws here, resultCode is
                        // already 1, so the stations parsed so far are still drawn.
                        busStation.distance = fragment.distanceMeters(Double.parseDouble(fragment.longitudeText),
                                Double.parseDouble(fragment.latitudeText), busStation.longitude, busStation.latitude);
                    }

                    // For turn-off location service
                    else {
                        // Without location service the server supplies the distance, and the list
                        // is not re-sorted, so it keeps the server's order.
                        busStation.distance = c.getDouble("BusStationDistance");
                    }

                    // adding bus station object to list of all station
                    fragment.allStations.add(busStation);
                }

                // For turn-on location service
                if (fragment.locationServiceState.equals("1")) {

                    // All Stations
                    Collections.sort(fragment.allStations, new BusStationDistanceComparator(this));

                    // Selected Stations
                    Collections.sort(fragment.selectedStations, new BusStationDistanceComparatorAlt(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onBusStationsLoaded(Void result) {

        super.onPostExecute(result);

        // If success
        if (fragment.resultCode == 1) {

            // AsyncTask runs this on the main thread after doInBackground has returned, so
            // refreshMarkers reads lists that are no longer being written.
            fragment.refreshMarkers();
        }
        else {

            // This is the shared static dialog that ConnectionCheckTask5 creates; here it is
            // dismissed only on the failure path.
            BusMapFragment.progressDialog.dismiss();
            AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            // Not cancelable, so the OK button, which finishes the activity, is the only way out.
            dialog.setCancelable(false);
            dialog.setMessage(fragment.getString(R.string.server_connection_fail));
            dialog.setButton(fragment.getString(R.string.ok), new BusStationFailFinishListener(this));
            dialog.show();
        }

        // Hidden on both paths, matching the show in onPreExecute.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return loadBusStations(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        onBusStationsLoaded(result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
