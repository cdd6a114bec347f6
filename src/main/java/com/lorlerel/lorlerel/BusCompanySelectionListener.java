/*
 * Runs when a company is tapped in the bus dialog, where which is that company's index in the
 * fragment's items. If neither GPS nor network location is on, it asks the user to open the
 * location settings or skip; otherwise it stores "1" under CheckLocationService and starts
 * BusTabPagerActivity with the chosen company as the "BusCompany" extra.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;

import java.io.Serializable;

class BusCompanySelectionListener implements DialogInterface.OnClickListener {
    BusCompanySelectionListener(BusChoiceClickListener choiceListener) {
        this.choiceListener = choiceListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        LocationManager locationManager = null;
        if(locationManager == null)
            locationManager = (LocationManager) choiceListener.fragment.getActivity()
            .getSystemService(Context.LOCATION_SERVICE);
        // exceptions will be thrown if provider is not permitted.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}
        if(!gpsEnabled && !networkEnabled) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(choiceListener.fragment.getActivity());
            dialogBuilder.setMessage(choiceListener.fragment.getString(R.string.location_service_is_not_available));
            dialogBuilder.setPositiveButton(choiceListener.fragment.getString(R.string.location_settings), new LocationSettingsClickListener2(this));
            // The tapped index is passed along because the skip button's own which is a button
            // code, not a list position.
            dialogBuilder.setNegativeButton(choiceListener.fragment.getString(R.string.skip), new LocationSkipClickListener(this, which));
            dialogBuilder.show();
        } else
        {
            // Reached only when at least one provider is on, so the stored value here is always
            // "1".
            PreferenceUtil.saveString(choiceListener.fragment.getActivity(), "CheckLocationService", "1");
            Intent intent = new Intent(choiceListener.fragment.getActivity(), BusTabPagerActivity.class);
            intent.putExtra("BusCompany", (Serializable) choiceListener.fragment.items.get(which));
            choiceListener.fragment.startActivity(intent);
        }
    }
    final BusChoiceClickListener choiceListener;
}
