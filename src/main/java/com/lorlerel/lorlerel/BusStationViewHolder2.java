/*
 * Holds two row layouts and a name label of a station row; it has no behaviour of its own.
 */
package com.lorlerel.lorlerel;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class BusStationViewHolder2 {

	RelativeLayout firstRow;

	RelativeLayout secondRow;

	TextView nameText;

	public BusStationViewHolder2() {
	}

}
