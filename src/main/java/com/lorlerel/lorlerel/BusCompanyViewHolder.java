/*
 * Holds a bus row's title view so recycled rows skip another lookup.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

class BusCompanyViewHolder {
    BusCompanyViewHolder(BusCompanyAdapter adapter) {
        this.adapter = adapter;
    }
    TextView titleView;
    final BusCompanyAdapter adapter;
}
