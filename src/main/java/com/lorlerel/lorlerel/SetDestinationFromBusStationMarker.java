package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Makes the stored station the destination. It copies markerDistance into destination.distance, sets
 * isPaused, and saves id, latitude, longitude and name under the Destination preference keys.
 */
class SetDestinationFromBusStationMarker implements DialogInterface.OnClickListener {
    final BusMarkerInfoClickListener parent;

    SetDestinationFromBusStationMarker(BusMarkerInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment.destination.distance = parent.fragment.markerDistance;
        parent.fragment.isPaused = true;
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "DestinationID", parent.fragment.markerStationId);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "DestinationLat", parent.fragment
                .markerLatitudeText);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "DestinationLong", parent.fragment
                .markerLongitudeText);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "Destination", parent.fragment.markerStationName);
    }
}
