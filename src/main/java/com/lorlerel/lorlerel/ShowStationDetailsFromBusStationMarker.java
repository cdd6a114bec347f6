/*
 * Starts the station details screen from the values that BusMarkerInfoClickListener copied into
 * the fragment's marker fields just before showing its dialog, so the screen shows whichever
 * marker was tapped last. The user's own coordinate text is attached only while location service
 * is on. ComeFromWhere tells the target that it was opened from the bus map.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the details screen for the stored station. BusStationName takes markerStationName, the
 * station's name. The lat and long extras take the stored coordinate text.
 */
class ShowStationDetailsFromBusStationMarker implements DialogInterface.OnClickListener {
    final BusMarkerInfoClickListener parent;

    ShowStationDetailsFromBusStationMarker(BusMarkerInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent StationDetail_intent = new Intent(parent.fragment.getActivity(), BusStationDetailsActivity.class);
        StationDetail_intent.putExtra("BusStationID", parent.fragment.markerStationId);
        StationDetail_intent.putExtra("BusStationName", parent.fragment.markerStationName);
        StationDetail_intent.putExtra("BusStationLat", parent.fragment.markerLatitudeText);
        StationDetail_intent.putExtra("BusStationLong", parent.fragment.markerLongitudeText);
        // locationServiceState must be non-null; when it is not "1", both user extras are simply
        // absent from the intent.
        if (parent.fragment.locationServiceState.equals("1")) {
            StationDetail_intent.putExtra("UserLongitude", parent.fragment.longitudeText);
            StationDetail_intent.putExtra("UserLatitude", parent.fragment.latitudeText);
        }
        StationDetail_intent.putExtra("ComeFromWhere", "BusMapFragment");
        parent.fragment.startActivity(StationDetail_intent);
    }
}
