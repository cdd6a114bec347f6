/*
 * Fetches drivers near the activity's current position and draws them as map markers. onPreExecute
 * resets state and reads the selected category on the UI thread. fetchNearbyDrivers posts the
 * latitude, longitude and category to the server in the background, and on success stores the
 * Driver array in activity.drivers. showDriverMarkers then clears the map, restores the pickup and
 * dropoff markers, updates the nearby-driver count and adds one taxi marker per driver. The
 * progress view is shown and hidden only when hideProgressOnFinish is set.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NearbyDriverTask extends AsyncTask<Void, Void, Void> {

    /**
     * The server's success code, set to -1 before each run; markers are drawn only when it is 1.
     */
    int success;
    /**
     * When true, the task both shows and hides activity.progressView; the one-argument constructor
     * leaves it false.
     */
    boolean hideProgressOnFinish;
    String category;
    final AirportLimoRequestActivity activity;

    public NearbyDriverTask(AirportLimoRequestActivity activity, boolean hideProgressOnFinish){
        this.activity = activity;
        this.hideProgressOnFinish = hideProgressOnFinish;
    }

    public NearbyDriverTask(AirportLimoRequestActivity activity){
        this.activity = activity;
        hideProgressOnFinish = false;
    }

    /**
     * Any exception, including a missing success key, is only printed. success then stays -1, or
     * keeps the value already read, and activity.drivers keeps its earlier array.
     */
    protected Void fetchNearbyDrivers(Void... params) {
        try {
            List<NameValuePair> p = new ArrayList<>();
            p.add(new BasicNameValuePair("latitude", String.valueOf(activity.latitude)));
            p.add(new BasicNameValuePair("longitude", String.valueOf(activity.longitude)));
            p.add(new BasicNameValuePair("category", category));
            JSONObject j = activity.jsonParser.requestWithParams("http://travel-app.example/app_api/get_limo_driver_nearby.php", "POST", p);
            success = j.getInt("success");
            if (success == 1) {
                // Replaced only on success, so after a failed request the map and count still use
                // the previous driver list.
                activity.drivers = j.getJSONArray("Driver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showDriverMarkers(Void result) {
        super.onPostExecute(result);
        // clear() removes every marker, so the pickup and dropoff markers are added again from
        // their saved options, and their new handles are stored back on the activity.
        activity.map.clear(); /** add markers to the map **/
        if (activity.pickupMarkerOptions != null) {
            activity.pickupMarker = activity.map.addMarker(activity.pickupMarkerOptions);
        }
        if (activity.dropoffMarkerOptions != null) {
            activity.dropoffMarker = activity.map.addMarker(activity.dropoffMarkerOptions);
        }
        // The count is the length of activity.drivers, passed as argument 0 to the format string;
        // it is set even when this run failed.
        activity.txtDriverNearby.setText(MessageFormat.format(activity.getString(R.string._driver_nearby),activity.drivers.length()));
        if (success == 1) {
            try {
                // A driver entry without DriverLatitude or DriverLongitude throws and stops the
                // loop, so later drivers get no marker.
                for (int i = 0; i < activity.drivers.length(); i++) {
                    JSONObject c = activity.drivers.getJSONObject(i);
                    activity.map.addMarker(new MarkerOptions()
                            .position(new LatLng(c.getDouble("DriverLatitude"), c.getDouble("DriverLongitude")))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker_taxi))
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (hideProgressOnFinish)
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchNearbyDrivers(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showDriverMarkers(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Resets the activity's nearby-driver list at the start of every run.
        activity.nearbyDriverList = new ArrayList<>();
        // Starting at -1 means a request that throws before success is read never counts as
        // success.
        success = -1;
        // The category is read on the UI thread here, so the background request can use it without
        // touching the activity's views.
        category = String.valueOf(activity.getSelectedCategory());
        if (hideProgressOnFinish)
        activity.progressView.setVisibility(View.VISIBLE);
    }
}
