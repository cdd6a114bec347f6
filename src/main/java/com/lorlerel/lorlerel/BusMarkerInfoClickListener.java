/*
 * Handles taps on a bus map info window. It copies the tapped station's distance, id, name and
 * coordinate text into the fragment's shared marker fields, then opens a three-button dialog. Each
 * button's listener gets this object and reads those fields back through its fragment when
 * pressed. The fields must therefore be filled before the dialog is shown, and a tap on another
 * marker overwrites them. Titles resolve as in the info window: "default", two fixed names, or a
 * numeric index into allStations.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;

class BusMarkerInfoClickListener implements OnInfoWindowClickListener {

    /**
     * Read by the dialog button listeners through their parent reference.
     */
    final BusMapFragment fragment;

    BusMarkerInfoClickListener(BusMapFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        // if marker source is input source marker or input destination marker
        if (marker.getTitle().equals("default")) {
            // the default marker opens no dialog
        } else if (marker.getTitle().equals("Source")) {
            AlertDialog marker_dialog;

            // The fields below receive the distance value, the station id, name, latitude text and
            // longitude text. latitude and longitude are objects here, so a null one throws on
            // toString.
            fragment.markerDistance = fragment.source.distance;
            fragment.markerStationId = fragment.source.stationId;
            fragment.markerStationName = fragment.source.stationName;
            fragment.markerLatitudeText = fragment.source.latitude.toString();
            fragment.markerLongitudeText = fragment.source.longitude.toString();

            marker_dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            marker_dialog.setTitle(fragment.markerStationName);
            // Button roles are fixed per slot: negative sets the origin, neutral the destination,
            // and positive opens station details.
            marker_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.origin), new SetSourceFromSourceMarker(this));
            marker_dialog.setButton(DialogInterface.BUTTON_NEUTRAL, fragment.getString(R.string.destination), new SetDestinationFromSourceMarker(this));
            marker_dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.station_detail), new ShowStationDetailsFromSourceMarker(this));

            marker_dialog.show();
        } else if (marker.getTitle().equals("Destination")) {
            AlertDialog destination_dialog;

            // Same copy as the Source branch, taken from the destination station; the field order
            // does not matter because nothing reads them until a button is pressed.
            fragment.markerStationId = fragment.destination.stationId;
            fragment.markerStationName = fragment.destination.stationName;
            fragment.markerLatitudeText = fragment.destination.latitude.toString();
            fragment.markerLongitudeText = fragment.destination.longitude.toString();
            fragment.markerDistance = fragment.destination.distance;

            destination_dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            destination_dialog.setTitle(fragment.markerStationName);
            destination_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.origin), new SetSourceFromDestinationMarker(this));
            destination_dialog.setButton(DialogInterface.BUTTON_NEUTRAL, fragment.getString(R.string.destination), new SetDestinationFromDestinationMarker(this));
            destination_dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.station_detail), new ShowStationDetailsFromDestinationMarker(this));

            destination_dialog.show();
        } else {
            // A title that is not a number throws NumberFormatException here, before any marker
            // field is touched.
            int index = Integer.parseInt(marker.getTitle());
            AlertDialog buswindow_dialog;

            // The station is looked up by index five times; an index outside allStations throws on
            // the first lookup and leaves the marker fields as they were.
            fragment.markerDistance = fragment.allStations.get(index).distance;
            fragment.markerStationId = fragment.allStations.get(index).stationId;
            fragment.markerStationName = fragment.allStations.get(index).stationName;
            fragment.markerLatitudeText = fragment.allStations.get(index).latitude.toString();
            fragment.markerLongitudeText = fragment.allStations.get(index).longitude.toString();

            buswindow_dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            buswindow_dialog.setTitle(fragment.markerStationName);
            // Each button gets a listener built with this click listener, not with the fragment,
            // and reaches the fragment through it.
            buswindow_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.origin), new SetSourceFromBusStationMarker(this));
            buswindow_dialog.setButton(DialogInterface.BUTTON_NEUTRAL, fragment.getString(R.string.destination), new SetDestinationFromBusStationMarker(this));
            buswindow_dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.station_detail), new ShowStationDetailsFromBusStationMarker(this));

            buswindow_dialog.show();
        }


    }
}
