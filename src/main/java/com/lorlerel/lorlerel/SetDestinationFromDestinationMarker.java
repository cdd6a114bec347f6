package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Makes the stored station the destination. It copies lastDistance into destination.distance, sets
 * isPaused, and saves id, latitude, longitude and name under the Destination preference keys.
 */
class SetDestinationFromDestinationMarker implements DialogInterface.OnClickListener {
    final BusMarkerInfoClickListener parent;

    SetDestinationFromDestinationMarker(BusMarkerInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment.destination.distance = parent.fragment.lastDistance;
        parent.fragment.isPaused = true;
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "DestinationID", parent.fragment.previousSourceId);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "DestinationLat", parent.fragment
                .previousSourceDistance);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "DestinationLong", parent.fragment
                .previousDestinationDistance);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "Destination", parent.fragment.previousDestinationId);
    }
}
