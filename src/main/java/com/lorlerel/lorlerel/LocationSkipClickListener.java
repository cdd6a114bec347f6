/*
 * Handles Skip on the location prompt: it stores "1" under CheckLocationService if GPS is on and
 * "0" otherwise, then opens BusTabPagerActivity with the company at the list position captured
 * when the prompt was built.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;

import java.io.Serializable;

class LocationSkipClickListener implements DialogInterface.OnClickListener {
    LocationSkipClickListener(BusCompanySelectionListener selectionListener, int position) {
        this.selectionListener = selectionListener;
        // Kept from the list tap, because onClick's which here is the button code.
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean isGpsEnabled = false;
        LocationManager locationManager = null;
        if(locationManager == null)
            locationManager = (LocationManager) selectionListener.choiceListener.fragment.getActivity()
            .getSystemService(Context.LOCATION_SERVICE);
        // exceptions will be thrown if provider is not permitted.
        try{ isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); } catch(Exception ex) {}
        if(!isGpsEnabled)
            PreferenceUtil.saveString(selectionListener.choiceListener.fragment.getActivity(), "CheckLocationService", "0");
        else
            PreferenceUtil.saveString(selectionListener.choiceListener.fragment.getActivity(), "CheckLocationService", "1");
        Intent intent = new Intent(selectionListener.choiceListener.fragment.getActivity(), BusTabPagerActivity.class);
        intent.putExtra("BusCompany", (Serializable) selectionListener.choiceListener.fragment.items.get(position));
        selectionListener.choiceListener.fragment.startActivity(intent);
    }
    final BusCompanySelectionListener selectionListener;
    final int position;
}
