/*
 * Fetches the bus company list from the server off the main thread and writes the results straight
 * into fields of the fragment: items, busNames, transportArray and resultCode. Back on the main
 * thread it either builds the bus dialog and makes the bus row clickable, or, when resultCode is
 * not 1, starts DefaultBusCompanyLoadTask and stores it in loadTask so the built-in list is used.
 * Items and busNames are filled in the same loop, so position i in the dialog maps to
 * items.get(i).
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class BusCompanyLoadTask extends AsyncTask<Void, Void, Void> {
    public BusCompanyLoadTask(PublicTransportFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Replaced first, so a failure partway through leaves a partial list, which the
            // fallback task then replaces with its own.
            fragment.items = new ArrayList<HotspotInfo>();
            // The request is sent with an empty parameter list.
            List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
            JSONObject json = fragment.transportData.requestWithParams("http://travelapp.example/travelapp_api/get_bus_company.php",
                    "POST", paramsList);
            // resultCode holds the API's "success" value, and only 1 is treated as success.
            fragment.resultCode = json.getInt("success");
            if(fragment.resultCode == 1) {
                fragment.transportArray = json.getJSONArray("BusCompany");
                // Sized from the reply, so a reply with three companies gives a three-slot array
                // that the loop fills in order.
                fragment.busNames = new String[fragment.transportArray.length()];
                for(int i = 0; i < fragment.transportArray.length(); i++) {
                    JSONObject info = fragment.transportArray.getJSONObject(i);
                    HotspotInfo hotspot = new HotspotInfo();
                    hotspot.id = info.getString("BusCompanyID");
                    hotspot.name = info.getString("BusCompanyName");
                    fragment.busNames[i] = hotspot.name;
                    hotspot.contact = info.getString("BusCompanyContact");
                    hotspot.email = info.getString("BusCompanyEmail");
                    hotspot.latitude = info.getString("BusServiceAreaLatitude");
                    hotspot.longitude = info.getString("BusServiceAreaLongitude");
                    fragment.items.add(hotspot);
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            // Any failure while reading the reply means the built-in list is used.
            fragment.resultCode = 0;
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if(fragment.resultCode == 1) {
            fragment.setupBusDialog();
            fragment.busLayout.setClickable(true);
        } else {
            fragment.loadTask = new DefaultBusCompanyLoadTask(fragment).execute();
        }
    }
    final PublicTransportFragment fragment;
}
