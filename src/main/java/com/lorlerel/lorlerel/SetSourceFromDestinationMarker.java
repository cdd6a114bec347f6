package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Makes the stored station the origin. It copies markerDistance into source.distance, sets
 * isStarted, and saves id, latitude, longitude and name under the Source preference keys.
 */
class SetSourceFromDestinationMarker implements DialogInterface.OnClickListener {
    final BusMarkerInfoClickListener parent;

    SetSourceFromDestinationMarker(BusMarkerInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment.source.distance = parent.fragment.markerDistance;
        parent.fragment.isStarted = true;
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "SourceID", parent.fragment.markerStationId);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "SourceLat", parent.fragment.markerLatitudeText);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "SourceLong", parent.fragment
                .markerLongitudeText);
        PreferenceUtil.putPreference(parent.fragment.getActivity(), "Source", parent.fragment.markerStationName);
    }
}
