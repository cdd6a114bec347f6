package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;

/**
 * Opens an action dialog for a tapped station info window. It stores that station's details on the
 * fragment for the dialog's buttons to use.
 */
class BusMarkerInfoClickListener implements OnInfoWindowClickListener {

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

            String destinationId = fragment.source.stationId;
            String destinationName = fragment.source.stationName;
            // latitude and longitude are objects here, so a null one throws on toString.
            String destinationLatitude = fragment.source.latitude.toString();
            String destinationLongitude = fragment.source.longitude.toString();
            // The fields below receive, in order, the station id, name, latitude text and
            // longitude text. markerDistance receives the distance value.
            fragment.markerDistance = fragment.source.distance;
            fragment.markerStationId = destinationId;
            fragment.markerStationName = destinationName;
            fragment.markerLatitudeText = destinationLatitude;
            fragment.markerLongitudeText = destinationLongitude;

            // The buttons read the stored fields when pressed, not now, so those fields must still
            // hold this station until then.
            marker_dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            marker_dialog.setTitle(fragment.markerStationName);
            // The negative button sets the origin, neutral sets the destination, and positive
            // opens the station details.
            marker_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.origin), new SetSourceFromSourceMarker(this));
            marker_dialog.setButton(DialogInterface.BUTTON_NEUTRAL, fragment.getString(R.string.destination), new SetDestinationFromSourceMarker(this));
            marker_dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.station_detail), new ShowStationDetailsFromSourceMarker(this));

            marker_dialog.show();
        } else if (marker.getTitle().equals("Destination")) {
            AlertDialog destination_dialog;

            String destinationId = fragment.destination.stationId;
            String destinationName = fragment.destination.stationName;
            String destinationLatitude = fragment.destination.latitude.toString();
            String destinationLongitude = fragment.destination.longitude.toString();
            fragment.markerStationId = destinationId;
            fragment.markerStationName = destinationName;
            fragment.markerLatitudeText = destinationLatitude;
            fragment.markerLongitudeText = destinationLongitude;
            fragment.markerDistance = fragment.destination.distance;

            destination_dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            destination_dialog.setTitle(fragment.markerStationName);
            destination_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.origin), new SetSourceFromDestinationMarker(this));
            destination_dialog.setButton(DialogInterface.BUTTON_NEUTRAL, fragment.getString(R.string.destination), new SetDestinationFromDestinationMarker(this));
            destination_dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.station_detail), new ShowStationDetailsFromDestinationMarker(this));

            destination_dialog.show();
        } else {
            // A non-numeric title throws NumberFormatException, and an out-of-range one throws
            // IndexOutOfBoundsException.
            int index = Integer.parseInt(marker.getTitle());
            AlertDialog buswindow_dialog;

            String destinationId = fragment.allStations.get(index).stationId;
            String destinationName = fragment.allStations.get(index).stationName;
            String destinationLatitude = fragment.allStations.get(index).latitude.toString();
            String destinationLongitude = fragment.allStations.get(index).longitude.toString();
            fragment.markerDistance = fragment.allStations.get(index).distance;
            fragment.markerStationId = destinationId;
            fragment.markerStationName = destinationName;
            fragment.markerLatitudeText = destinationLatitude;
            fragment.markerLongitudeText = destinationLongitude;

            buswindow_dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            buswindow_dialog.setTitle(fragment.markerStationName);
            buswindow_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.origin), new SetSourceFromBusStationMarker(this));
            buswindow_dialog.setButton(DialogInterface.BUTTON_NEUTRAL, fragment.getString(R.string.destination), new SetDestinationFromBusStationMarker(this));
            buswindow_dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.station_detail), new ShowStationDetailsFromBusStationMarker(this));

            buswindow_dialog.show();
        }


    }
}
