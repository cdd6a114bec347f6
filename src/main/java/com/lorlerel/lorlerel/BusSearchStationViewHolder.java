package com.lorlerel.lorlerel;

import android.widget.TextView;

/** 
 * This class is to store the view found in list_bus_search_station_item
 * To help to recycle the view avoiding redoing whole thing
 */
public class BusSearchStationViewHolder {
    /**
     * Filled once at inflation and kept in the row's tag for reuse.
     */
    TextView nameView;
    TextView distanceView;
    final BusSearchStationActivity activity;

    // Constructor
    public BusSearchStationViewHolder(BusSearchStationActivity activity) {
        this.activity = activity;
    }

}
