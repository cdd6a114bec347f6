/*
 * Asks the server for a bus trip between the activity's chosen source and destination station ids
 * and shows the resulting stops in the activity's journey list. doInBackground posts both ids
 * through the activity's routeHelper and fills activity.stopList with one BusStationItem per entry
 * of the response's Station array. onPostExecute then calls showResult on the UI thread, which
 * binds a new BusJourneyAdapter to the list and shows a no-result dialog when status is 0. Results
 * travel through fields of the shared activity, not through the task's return value.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BusTripPlannerTask extends AsyncTask<Void, Void, Void> {

    final BusTripPlannerActivity activity;
    // 1 when the server returned a trip, 0 when a station is missing or nothing was found
    int status;

    public BusTripPlannerTask(BusTripPlannerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Void doInBackground(Void... voids) {
        // An empty source or destination id skips the request entirely; status keeps its default
        // 0, so showResult reports no result.
        if (activity.sourceId.equals("")) {
            status = 0;
        } else if (activity.destinationId.equals("")) {
            status = 0;
        } else {
            // Both lists are replaced before the request is sent, so the parse below starts from
            // empty lists rather than the previous trip's stops.
            activity.stopList = new ArrayList<BusStationItem>();
            activity.routeList = new ArrayList<BusStationItem>();

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("fromstationid", activity.sourceId));
            params.add(new BasicNameValuePair("tostationid", activity.destinationId));
            JSONObject json = activity.routeHelper.requestWithParams("http://travelguide.example/api/user_request_bus_trip_planner.php", "POST", params);
            // A null response or a missing or mistyped field throws inside this block; the
            // exception is printed and swallowed. When the failure comes before success is read,
            // status stays 0. When it comes partway through the loop, stopList keeps the entries
            // parsed so far.
            try {
                // The Station array is read before success, so a response without it throws and
                // leaves status at 0 even when the server reported success.
                activity.stationsJson = json.getJSONArray("Station");

                status = json.getInt("success");

                if (status == 1) {
                    for (int i = 0; i < activity.stationsJson.length(); i++) {
                        JSONObject object = activity.stationsJson.getJSONObject(i);
                        BusStationItem item = new BusStationItem();
                        item.id = object.getString("BusStationID");
                        item.name = object.getString("BusStationName");
                        item.busServiceNumber = object.getString("BusServiceNumber");
                        item.transit = object.getString("Transit");
                        item.switchBoundDirection = object.getString("SwitchBoundDirection");
                        item.backgroundColor = object.getInt("BackgroundColor");

                        activity.stopList.add(item);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * A status other than 0 or 1 binds no adapter and shows no dialog, but it still dismisses the
     * progress dialog and clears locationReady.
     */
    protected void showResult(Void result) {
        if (status == 0) {
            // On no result the list is bound to routeList, which doInBackground resets to empty
            // whenever it sends a request, so the previous trip is cleared from the screen before
            // the dialog shows.
            activity.journeyAdapter = new BusJourneyAdapter(activity, activity.context, activity.routeList);
            activity.journeyList.setAdapter(activity.journeyAdapter);
            activity.journeyAdapter.notifyDataSetChanged();

            AlertDialog alert = new AlertDialog.Builder(activity.context).create();
            alert.setMessage(activity.getString(R.string.no_result_found));
            // NoResultDialogListener3 has an empty click body, so this button only closes the
            // dialog.
            alert.setButton(activity.getString(R.string.ok), new NoResultDialogListener3(this));
            alert.show();
        } else if (status == 1) {
            System.out.println(activity.sourceId + " " + activity.sourceName + "---" + activity.destinationId + " " + activity.destinationName);
            activity.journeyAdapter = new BusJourneyAdapter(activity, activity.context, activity.stopList);
            activity.journeyList.setAdapter(activity.journeyAdapter);
            activity.journeyAdapter.notifyDataSetChanged();
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.locationReady = false;
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }
}
