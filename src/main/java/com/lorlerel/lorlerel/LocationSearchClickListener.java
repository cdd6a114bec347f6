/*
 * On a search tap, shows a non-cancelable internet notice if the owning fragment reports no
 * network. Otherwise it clears the map, turns the fragment's minDistance and maxDistance into the
 * stored company coordinate strings and the center LatLng, and starts a BusStationLoadTask for the
 * fragment.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class LocationSearchClickListener implements View.OnClickListener {
    final BusMapFragment owner;

    LocationSearchClickListener(BusMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View btn) {
        if (!owner.isNetworkAvailable()) {
            AlertDialog alert = new AlertDialog.Builder(owner.activity).create();
            // Being non-cancelable means the back key or an outside touch cannot close the notice;
            // only OK can.
            alert.setCancelable(false);
            alert.setMessage(owner.getString(R.string.internet_notice));
            alert.setButton(owner.getString(R.string.ok), new LocationDialogOkListener(this));
            alert.show();
        } else {
            owner.isLocationRequested = true;
            owner.map.clear();

            // Check if location data request enabled
            if (owner.isLocationRequested) {
                String latD = Double.toString(owner.minDistance);
                String longD = Double.toString(owner.maxDistance);

                owner.companyLatitude = latD;
                owner.companyLongitude = longD;

                // Define LatLng
                owner.centerLatLng = new LatLng(owner.minDistance, owner.maxDistance);

                BusStationLoadTask demoTask = new BusStationLoadTask(owner);
                demoTask.execute(new Void[0]);
                // The flag is reset right after execute returns, before the asynchronous load
                // finishes, so it does not show that a load is in progress.
                owner.isLocationRequested = false;
            }
        }
    }
}
