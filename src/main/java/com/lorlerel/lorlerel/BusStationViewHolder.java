package com.lorlerel.lorlerel;

import android.widget.TextView;

// Create an object for holding each item
class BusStationViewHolder {
	/**
	 * Caches the row's views so recycled rows skip findViewById.
	 */
	TextView itemText;
	TextView distanceText;
}
