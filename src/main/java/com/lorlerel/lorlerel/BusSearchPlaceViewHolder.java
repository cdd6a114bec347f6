package com.lorlerel.lorlerel;

import android.widget.TextView;

/** 
 * This class is to store the view found in list_bus_search_station_item
 * To help to recycle the view avoiding redoing whole thing 
 */
public class BusSearchPlaceViewHolder {
    /**
     * Filled once when a row is inflated, then reused through the view tag.
     */
    TextView nameView;
    TextView distanceView;
}
