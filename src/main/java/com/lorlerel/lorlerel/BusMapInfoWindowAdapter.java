/*
 * Builds the custom info window for bus map markers from one view that is inflated once in the
 * constructor and refilled on every getInfoWindow call. The marker title picks the data. "default"
 * gives an empty, transparent window. "Source" and "Destination" read the fragment's source and
 * destination stations. Any other title is parsed as an index into the fragment's allStations
 * list. A distance line appears only while the fragment's locationServiceState equals "1".
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

class BusMapInfoWindowAdapter implements InfoWindowAdapter {
    private final View infoView;

    final BusMapFragment fragment;

    BusMapInfoWindowAdapter(BusMapFragment fragment) {
        this.fragment = fragment;

        // Inflated once with no parent, so the fragment must already be attached to an activity
        // when the adapter is built, and every marker shares this one view.
        infoView = fragment.getActivity().getLayoutInflater().inflate(R.layout.map_buswindow, null);
    }

    @Override
    public View getInfoContents(Marker marker) {
        if (marker != null
                && marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            marker.showInfoWindow();
        }
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The same child views are fetched and overwritten on each call, so anything a branch
        // below does not set keeps the value left by the previously shown marker.
        TextView stationNameTV = (TextView) infoView.findViewById(R.id.tvStationName);
        TextView stationDistanceTV = (TextView) infoView.findViewById(R.id.tvStationDistance);
        RelativeLayout infoWindowLayout = (RelativeLayout) infoView.findViewById(R.id.lytInfoWindow);
        ImageView imgInfo = (ImageView) infoView.findViewById(R.id.imgInfo);
        ImageView imgStationLogo = (ImageView) infoView.findViewById(R.id.imgStationLogo);
        String stationName = null;

        // The title is dereferenced here, so a marker without a title throws before any branch
        // runs.
        if (marker.getTitle().equals("default")) {
            stationNameTV.setText("");
            stationDistanceTV.setText("");
            infoWindowLayout.setBackgroundColor(fragment.getResources().getColor(R.color.fully_transparent));
            imgInfo.setVisibility(View.GONE);
            imgStationLogo.setVisibility(View.GONE);
        } else {
            if (marker.getTitle().equals("Source")) {
                infoWindowLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                imgInfo.setVisibility(View.VISIBLE);
                imgStationLogo.setVisibility(View.VISIBLE);
                stationNameTV.setText(fragment.source.stationName);
                // equals is called on locationServiceState, so it must be non-null; any value
                // other than "1" hides the distance line entirely.
                if (fragment.locationServiceState.equals("1")) {
                    // distance is read as metres. Example: 2500 shows 2.5 in the km string, while
                    // 750 gives 0.75 and is shown as 750 in the m string.
                    double distanceKM = fragment.source.distance / 1000.00;
                    // The boundary belongs to kilometres: a distance of exactly 1000 gives 1.0 and
                    // takes this branch.
                    if (distanceKM >= 1) {
                        stationDistanceTV.setText(String.format(Locale.ENGLISH, fragment.getString(R.string._km_away), distanceKM));
                    } else {
                        // The cast truncates toward zero, so a product such as 999.6 is shown as
                        // 999 m.
                        int distanceM = (int) (distanceKM * 1000.0);
                        stationDistanceTV.setText(String.format(Locale.ENGLISH, fragment.getString(R.string._m_away), distanceM));
                    }
                    stationDistanceTV.setVisibility(View.VISIBLE);
                } else {
                    stationDistanceTV.setVisibility(View.GONE);
                }

            } else if (marker.getTitle().equals("Destination")) {
                infoWindowLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                imgInfo.setVisibility(View.VISIBLE);
                imgStationLogo.setVisibility(View.VISIBLE);
                stationNameTV.setText(fragment.destination.stationName);
                if (fragment.locationServiceState.equals("1")) {
                    // Same km and m split as the Source branch, applied to the destination
                    // station.
                    double distanceKM = fragment.destination.distance / 1000.00;
                    if (distanceKM >= 1) {
                        stationDistanceTV.setText(String.format(Locale.ENGLISH, fragment.getString(R.string._km_away), distanceKM));
                    } else {
                        int distanceM = (int) (distanceKM * 1000.0);
                        stationDistanceTV.setText(String.format(Locale.ENGLISH, fragment.getString(R.string._m_away), distanceM));
                    }
                    stationDistanceTV.setVisibility(View.VISIBLE);
                } else {
                    stationDistanceTV.setVisibility(View.GONE);
                }
            } else {
                infoWindowLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                imgInfo.setVisibility(View.VISIBLE);
                imgStationLogo.setVisibility(View.VISIBLE);
                // Any title besides the three fixed names must be a decimal index; a non-numeric
                // title throws NumberFormatException, and an index outside allStations throws
                // IndexOutOfBoundsException.
                int index = Integer.parseInt(marker.getTitle());
                stationName = fragment.allStations.get(index).stationName;
                stationNameTV.setText(stationName);
                if (fragment.locationServiceState.equals("1")) {
                    double distanceKM = fragment.allStations.get(index).distance / 1000.00;
                    if (distanceKM >= 1) {
                        stationDistanceTV.setText(String.format(Locale.ENGLISH, fragment.getString(R.string._km_away), distanceKM));
                    } else {
                        int distanceM = (int) (distanceKM * 1000.0);
                        stationDistanceTV.setText(String.format(Locale.ENGLISH, fragment.getString(R.string._m_away), distanceM));
                    }
                    stationDistanceTV.setVisibility(View.VISIBLE);
                } else {
                    stationDistanceTV.setVisibility(View.GONE);
                }
            }
        }

        // The shared view is returned for every marker, including "default", so the map uses it as
        // the whole window rather than its standard frame.
        return infoView;
    }

}
