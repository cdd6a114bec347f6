/*
 * Loads the bus stations around the user or the company's area on a background thread. On the main
 * thread it then redraws the map with a center marker, one bus marker per station and a
 * disclaimer, or shows a non-cancelable failure dialog that ends the activity.
 * ConnectionCheckTask5 starts it after a successful check, and this task dismisses the static
 * progress dialog that check showed. It saves CheckLocationService as "0" before running and
 * writes back the fragment's locationServiceState after loading, so a run that never completes
 * leaves "0" stored. All inputs and results pass through BusMapFragment fields.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NearbyStationLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Fragment whose fields are both the inputs and the outputs of this task.
     */
    final BusMapFragment fragment;

    public NearbyStationLoadTask(BusMapFragment source) {

        this.fragment = source;
    }

    protected Void loadStations(Void... arg0) {

        fragment.allStations = new ArrayList<>();
        fragment.selectedStations = new ArrayList<>();

        // Building list of parameters
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("buscompanyid", fragment.companyId));

        if (fragment.locationServiceState.equals("1")) {
            // With location service on, the user's position overwrites the company coordinates on
            // the fragment itself, so later reads of companyLatitude and companyLongitude return
            // the user's position.
            fragment.companyLatitude = fragment.latitudeText;
            fragment.companyLongitude = fragment.longitudeText;
            params.add(new BasicNameValuePair("arealatitude", fragment.companyLatitude));
            params.add(new BasicNameValuePair("arealongitude", fragment.companyLongitude));
            params.add(new BasicNameValuePair("userlatitude", fragment.latitudeText));
            params.add(new BasicNameValuePair("userlongitude", fragment.longitudeText));
        }
        else {
            // With it off, the company's area is sent and the user's position goes as "0", "0".
            params.add(new BasicNameValuePair("arealatitude", fragment.companyLatitude));
            params.add(new BasicNameValuePair("arealongitude", fragment.companyLongitude));
            params.add(new BasicNameValuePair("userlatitude", "0"));
            params.add(new BasicNameValuePair("userlongitude", "0"));
        }

        // getting JSON string from URL
        JSONObject json = fragment.httpClient.requestWithParams("http://tourguide.example/api/get_bus_station_in_area.php", "POST", params);

        try {

            // If json is null or a key is missing, the catch below sets resultCode to 0, and the
            // stations added so far stay in the list.
            fragment.resultCode = json.getInt("success");

            // Only 1 counts as success. Any other value skips the parse, and a value such as 2
            // also matches neither branch in onStationsLoaded, so no dialog or station markers
            // appear.
            if (fragment.resultCode == 1)  {
                // Getting Array of Bus Station
                fragment.stationsJson = json.getJSONArray("Station");

                // looping through All Station
                for (int i = 0; i < fragment.stationsJson.length(); i++) {

                    JSONObject c = fragment.stationsJson.getJSONObject(i);
                    BusStationObject nearbyStation = new BusStationObject();

                    // Storing each json item in variable
                    nearbyStation.stationId = c.getString("BusStationID");
                    nearbyStation.stationName = c.getString("BusStationName");
                    nearbyStation.latitude = c.getDouble("BusStationLatitude");
                    nearbyStation.longitude = c.getDouble("BusStationLongitude");
                    nearbyStation.order = 0;

                    // For turn-on location service
                    if (fragment.locationServiceState.equals("1")) {

                        // The distance field holds meters here. Longitude comes
                        // before latitude in both point arguments.
                        nearbyStation.distance = fragment.distanceMeters(fragment.currentLongitude,
                                fragment.currentLatitude, nearbyStation.longitude, nearbyStation.latitude);
                    }

                    // For turn-off location service
                    else {
                        // Without location service the server's BusStationDistance is used, and
                        // the list keeps the server's order, since the sort below runs only with
                        // the service on.
                        nearbyStation.distance = c.getDouble("BusStationDistance");
                    }

                    // adding nearby station object to list of all station
                    fragment.allStations.add(nearbyStation);
                }

                // Collections.sort is stable, so stations at equal distance keep the server's
                // order. selectedStations gets no entries in this method, so its sort has nothing
                // to reorder.
                if (fragment.locationServiceState.equals("1")) {
                    // All Stations
                    Collections.sort(fragment.allStations, new StationDistanceComparator(this));

                    // Selected Stations
                    Collections.sort(fragment.selectedStations, new StationDistanceComparatorAlt(this));
                }
            }
        } catch (Exception e) {
            fragment.resultCode = 0;
            e.printStackTrace();
        }

        return null;
    }

    protected void onStationsLoaded(Void result) {

        super.onPostExecute(result);

        // Keep location service state after the loading process done
        PreferenceUtil.saveValue(fragment.getActivity(), "CheckLocationService", fragment.locationServiceState);

        // Dismissed before the map is redrawn, on success and failure alike.
        if (BusMapFragment.progressDialog.isShowing())
            BusMapFragment.progressDialog.dismiss();

        // Removes every marker, so each run draws the center and station markers from scratch.
        fragment.map.clear();

        // Add user location marker to map only when turn-on location service
        if (fragment.locationServiceState.equals("1")) {
            System.out.println(fragment.latitudeText + ", " + fragment.longitudeText);

            if (fragment.latitudeText != "") {
                // The center marker is placed at the user's position, parsed from the same text
                // fields that were sent to the server.
                fragment.centerLatLng = new LatLng(Double.parseDouble(fragment.latitudeText), Double.parseDouble(fragment.longitudeText));

                fragment.map.addMarker(new MarkerOptions().position(fragment.centerLatLng).title("default").snippet(""));
            }
        }

        // Add bus company (center map) marker to map only when turn-off location service
        else {

            if (fragment.latitudeText != "") {
                // With location service off, the center marker uses the bus company's coordinates.
                fragment.centerLatLng = new LatLng(Double.parseDouble(fragment.busCompany.latitude), Double.parseDouble(fragment.busCompany.longitude));

                fragment.map.addMarker(new MarkerOptions().position(fragment.centerLatLng).title("default").snippet(""));
            }
        }

        // If success
        if (fragment.resultCode == 1) {

            // Each marker's title is the station's index in allStations as text, e.g. "2" for the
            // third station, which ties the marker to its list entry.
            for(int i = 0; i < fragment.allStations.size(); i++) {

                BusStationObject station = fragment.allStations.get(i);

                LatLng latLng = new LatLng(station.latitude, station.longitude);

                // infoWindowAnchor 0.5, 0.5 puts the info window's anchor at the icon's center.
                fragment.map.addMarker(new MarkerOptions().position(latLng).title("" + i)
                        .snippet("").infoWindowAnchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_bus_marker)));
            }

            // Show disclaimer message
            AppUtils.showAlert(fragment.getString(R.string.disclaimer), fragment.getString(R.string.nearby_station_message), fragment.getActivity());
        }
        else if (fragment.resultCode == 0) {

            BusMapFragment.progressDialog.dismiss();
            AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            // Not cancelable, so the OK button, which finishes the activity, is the only way out.
            dialog.setCancelable(false);
            dialog.setMessage(fragment.getString(R.string.server_connection_fail));
            dialog.setButton(fragment.getString(R.string.ok), new NearbyFailFinishListener(this));
            dialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return loadStations(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        onStationsLoaded(result);
    }

    /**
     * Works with the save at the start of onStationsLoaded: between the two, the stored
     * CheckLocationService value is "0" whatever locationServiceState holds.
     */
    @Override
    protected void onPreExecute() {

        // Reset location service state until loading is done
        PreferenceUtil.saveValue(fragment.activity, "CheckLocationService", "0");
        super.onPreExecute();
    }

}
