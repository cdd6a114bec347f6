/*
 * Navigate button of one place row: without a network it shows an error alert; with one it offers
 * three choices, Waze (neutral), Google Maps (negative) and a generic geo: intent (positive). Each
 * choice listener receives this object and reads the place through its adapter and position.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class NavigateClickListener2 implements View.OnClickListener {
    final HalalPlaceAdapter adapter;
    final int position;

    NavigateClickListener2(HalalPlaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Availability is checked at tap time, not when the row was bound.
        if (!AppUtils.isNetworkAvailable(adapter.context)) {
            AppUtils.showAlert(
                    adapter.activity.getString(R.string.oops_),
                    adapter.activity.getString(R.string.no_internet_connection_),
                    adapter.context);

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.context);
            alertDialog.setTitle(adapter.activity.getString(R.string.how_to_go));
            alertDialog.setMessage(
                    adapter.activity.getString(R.string.choose_navigation_app_));

            // The button slots only decide where each choice appears; each label is tied to its
            // own listener regardless of the positive or negative slot meaning.
            alertDialog.setNeutralButton(
                    adapter.activity.getString(R.string.waze),
                    new WazeNavigateListener2(NavigateClickListener2.this));

            alertDialog.setNegativeButton(
                    adapter.activity.getString(R.string.google_maps),
                    new GoogleMapsNavigateListener(NavigateClickListener2.this));

            alertDialog.setPositiveButton(
                    adapter.activity.getString(R.string.others),
                    new GeoNavigateListener2(NavigateClickListener2.this));


            alertDialog.show();
        }
    }
}
