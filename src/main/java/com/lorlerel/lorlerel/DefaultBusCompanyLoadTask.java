/*
 * Fills the fragment with a built-in list of two bus companies when the server list cannot be
 * used. A non-cancellable progress dialog is shown before the work and dismissed afterwards, and
 * then, like BusCompanyLoadTask, it builds the bus dialog and makes the bus row clickable.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

public class DefaultBusCompanyLoadTask extends AsyncTask<Void, Void, Void> {
    public DefaultBusCompanyLoadTask(PublicTransportFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        fragment.progressDialog.setMessage(fragment.getString(R.string.please_wait_));
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();
    }
    @Override
    protected Void doInBackground(Void... params) {
        fragment.items = new ArrayList<HotspotInfo>();
        // Sized for the two entries below; busNames and items share their order, so dialog
        // position 0 is the entry with id "1" and position 1 the one with id "2".
        fragment.busNames = new String[2];
        HotspotInfo hotspot1 = new HotspotInfo();
        hotspot1.id = "1";
        hotspot1.name = "Rapid KL";
        hotspot1.contact = "03-78852585";
        hotspot1.email = "support@rapidkl.com.my";
        hotspot1.latitude = "2.982127394191707";
        hotspot1.longitude = "101.662005304687570";
        HotspotInfo hotspot2 = new HotspotInfo();
        hotspot2.id = "2";
        hotspot2.name = "Rapid Penang";
        hotspot2.contact = "03-78852585";
        hotspot2.email = "support@rapidpg.com.my";
        // Both entries carry the same coordinates.
        hotspot2.latitude = "2.982127394191707";
        hotspot2.longitude = "101.662005304687570";
        fragment.busNames[0] = hotspot1.name;
        fragment.busNames[1] = hotspot2.name;
        fragment.items.add(hotspot1);
        fragment.items.add(hotspot2);
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        fragment.progressDialog.dismiss();
        fragment.setupBusDialog();
        fragment.busLayout.setClickable(true);
    }
    final PublicTransportFragment fragment;
}
