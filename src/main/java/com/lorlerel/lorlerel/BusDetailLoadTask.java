/*
 * Fetches one bus service's details from the server on a background thread and stores them in
 * BusNoDetailsActivity's fields. On the main thread it then shows the text fields and the outbound
 * stop list. onPreExecute shows a non-cancelable progress dialog, doInBackground hands off to
 * loadBusDetails, and onPostExecute hands off to onBusDetailsLoaded, which dismisses that dialog.
 * All state passes through the activity's fields: busId is the request parameter and is then
 * overwritten from the response, and the two station lists are built in the background and read
 * afterwards.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusDetailLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * The activity whose fields this task reads and writes; the task keeps no results of its own.
     */
    final BusNoDetailsActivity activity;

    //////////////////
    //Async Task//////
    //////////////////

    public BusDetailLoadTask(BusNoDetailsActivity passedActivity) {

        this.activity = passedActivity;
    }

    protected Void loadBusDetails(Void... arg0) {

        // Building list of parameters
        List<NameValuePair> params = new ArrayList<>();
        // busId must be set on the activity before execute, because it is the only request
        // parameter.
        params.add(new BasicNameValuePair("busid", activity.busId));

        // getting JSON string from URL
        JSONObject json = activity.httpClient.requestWithParams("http://tourguide.example/api/get_bus_detail.php", "POST", params);

        // A null response, or a missing or mistyped key, throws inside this block. The catch only
        // prints the trace, so any fields set before the failure keep their new values and
        // onPostExecute still runs.
        try {

            // Obtaining all the values of the bus details
            int success = json.getInt("success");

            // Any other success value leaves the activity's fields and both station lists as they
            // were before the task ran.
            if (success == 1) {

                // Fresh lists on each successful response, so stops from an earlier run are
                // dropped; stops are added in the order the server's arrays list them.
                activity.inboundStations = new ArrayList<>();
                activity.outboundStations = new ArrayList<>();

                JSONObject r = json.getJSONObject("Bus");
                BusNoObject bus = new BusNoObject();

                activity.busId = r.getString("BusID");
                activity.serviceNumber = r.getString("BusServiceNumber");
                activity.departure = r.getString("BusDeparture");
                activity.arrival = r.getString("BusArrival");
                activity.operatingHour = r.getString("BusOperatingHour");

                JSONArray outboundStopsArray = r.getJSONArray("Outbound");

                for (int n = 0; n < outboundStopsArray.length(); n++) {

                    JSONObject s = outboundStopsArray.getJSONObject(n);
                    StateOption outboundStop = new StateOption();

                    // Each stop becomes a StateOption: code holds the station ID and label holds
                    // the name that BusStopAdapter displays.
                    outboundStop.code = s.getString("BusStationID");
                    outboundStop.label = s.getString("BusStationName");
                    activity.outboundStations.add(outboundStop);
                }

                JSONArray inboundStopsArray = r.getJSONArray("Inbound");

                for (int n = 0; n < inboundStopsArray.length(); n++) {

                    JSONObject s = inboundStopsArray.getJSONObject(n);
                    StateOption inboundStop = new StateOption();

                    inboundStop.code = s.getString("BusStationID");
                    inboundStop.label = s.getString("BusStationName");
                    activity.inboundStations.add(inboundStop);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onBusDetailsLoaded(Void result) {

        super.onPostExecute(result);

        // populate text and list view
        activity.serviceNumberText.setText(activity.serviceNumber);
        activity.arrivalText.setText(activity.arrival);
        activity.departureText.setText(activity.departure);
        activity.operatingHourText.setText(activity.operatingHour);

        // Direction 0 goes with the outbound list, which is the one given to the adapter on the
        // next line.
        activity.direction = 0;
        activity.stationAdapter = new BusStopAdapter(activity, activity.context, activity.outboundStations);
        activity.stationList.setAdapter(activity.stationAdapter);
        activity.stationAdapter.notifyDataSetChanged();
        activity.stationList.setEnabled(true);

        // Dismissed whether the load succeeded or failed, since onPostExecute runs either way.
        activity.progressDialog.dismiss();

        // The click listeners are attached only after the list has its adapter and is enabled.
        activity.stationList.setOnItemClickListener(new BusStationItemClickListener(this));

        activity.directionToggle.setOnClickListener(new BusDirectionToggleListener(this));
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return loadBusDetails(arg0);
    }

    @Override
    protected void onPostExecute(Void result) {
        onBusDetailsLoaded(result);
    }

    /**
     * Runs on the main thread before doInBackground, so the dialog is up while the request runs.
     * It cannot be cancelled, so it stays until onBusDetailsLoaded dismisses it.
     */
    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        // Pre-initialize progress dialog
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
