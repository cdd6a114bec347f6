/*
 * Handles the trip search button on BusMapFragment. With a network, it checks that the origin and
 * destination fields are filled. If both are, it opens BusTripPlannerActivity with both stations'
 * IDs and names, the destination and company coordinates and the company ID; otherwise it shows an
 * alert naming what is missing. Without a network it shows a non-cancelable notice. Each alert
 * gets its own listener class, built with this listener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class TripSearchClickListener implements View.OnClickListener {

    final BusMapFragment fragment;

    TripSearchClickListener(BusMapFragment passed) {
        this.fragment = passed;
    }

    @Override
    public void onClick(View button) {

        if (fragment.isNetworkAvailable()) {

            // Both-empty is tested first so it gets its own message instead of the origin-only
            // one. A field holding only spaces is not equal to "", so it counts as filled.
            if (fragment.sourceText.getText().toString().equals("") && fragment.destinationText.getText().toString().equals("")) {
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
                dialog.setMessage(fragment.getString(R.string.select_origin_and_destination));
                dialog.setButton(fragment.getString(R.string.ok), new OriginMissingDialogListener(this));
                dialog.show();
            } else if (fragment.sourceText.getText().toString().equals("") ) {
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
                dialog.setMessage(fragment.getString(R.string.select_origin));
                dialog.setButton(fragment.getString(R.string.ok), new OriginRequiredDialogListener(this));
                dialog.show();
            } else if (fragment.destinationText.getText().toString().equals("")) {
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
                dialog.setMessage(fragment.getString(R.string.select_destination));
                dialog.setButton(fragment.getString(R.string.ok), new DestinationRequiredDialogListener(this));
                dialog.show();
            } else {
                // IDs and names come from the fragment's source and destination objects, not the
                // text fields, so those objects must already be set whenever the fields are
                // non-empty.
                String originString = fragment.source.stationId;
                String originName = fragment.source.stationName;
                String destinationString = fragment.destination.stationId;
                String destinationName = fragment.destination.stationName;
                Intent i = new Intent(fragment.getActivity(), BusTripPlannerActivity.class);
                i.putExtra("SourceID", originString);
                i.putExtra("DestinationID", destinationString);
                i.putExtra("SourceStation", originName);
                i.putExtra("DestinationStation", destinationName);
                i.putExtra("BusCompanyID", fragment.busCompany.id);
                // Destination coordinates are passed as the fragment's text values, unparsed.
                i.putExtra("DestinationLat", fragment.destinationLatitudeText);
                i.putExtra("DestinationLong", fragment.destinationLongitudeText);
                i.putExtra("BusServiceLat", fragment.busCompany.latitude);
                i.putExtra("BusServiceLong", fragment.busCompany.longitude);
                fragment.startActivity(i);
            }

        }
        else {
            AlertDialog dialog = new AlertDialog.Builder(fragment.activity).create();
            // Not cancelable, so the OK button is the only way to close the notice.
            dialog.setCancelable(false);
            dialog.setMessage(fragment.getString(R.string.internet_notice));
            dialog.setButton(fragment.getString(R.string.ok), new NoInternetDialogListener(this));
            dialog.show();
        }

    }
}
