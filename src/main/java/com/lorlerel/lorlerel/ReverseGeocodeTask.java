/*
 * Turns a device location into its administrative area and offers to switch the app's selected
 * state to it. The background step asks the platform Geocoder, in English, for one address; the UI
 * step maps the area name through AppUtils.getStateCode and shows a yes/no dialog. Confirming
 * stores the new SelectedStateID through StateChangeConfirmListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.util.List;
import java.util.Locale;

public class ReverseGeocodeTask extends AsyncTask {
    String adminArea = "";
    Context context;
    final HotspotFragment fragment;

    public ReverseGeocodeTask(HotspotFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    protected String reverseGeocode(Location... locations) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this.context, Locale.ENGLISH);
        // Only the first location passed to execute is used.
        Location loc = locations[0];
        try {
            addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A geocoder error or no match yields null, which the UI step ignores.
        if (addresses == null || addresses.size() <= 0) {
            return null;
        }
        this.adminArea = addresses.get(0).getAdminArea();
        return this.adminArea;
    }

    protected void showStateChangePrompt(String result) {
        super.onPostExecute(result);
        if (result != null) {
            String selectedStateId = AppUtils.getStateCode(result);
            // No prompt when the area maps to "0", already matches the selected state, or the
            // fragment is no longer attached.
            if (selectedStateId.equals("0") || selectedStateId.equals(String.valueOf(this.fragment.preferences.getInt("SelectedStateID", 35))) || !this.fragment.isAdded()) {
                return;
            }
            AlertDialog.Builder changeStateDialog = new AlertDialog.Builder(this.fragment.activity);
            changeStateDialog.setTitle(this.fragment.getString(R.string.location));
            // The area name from the geocoder fills the message's format placeholder.
            changeStateDialog.setMessage(String.format(this.fragment.getString(R.string.prompt_message_change_location), new Object[]{result}));
            changeStateDialog.setPositiveButton(this.fragment.getString(R.string.yes), new StateChangeConfirmListener(this, selectedStateId));
            changeStateDialog.setNegativeButton(this.fragment.getString(R.string.no), new StateChangeCancelListener(this));
            changeStateDialog.setCancelable(false);
            changeStateDialog.create().show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A raw execute() hands an Object[], which cannot be cast to a typed array.
        return reverseGeocode((Location) params[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showStateChangePrompt((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
