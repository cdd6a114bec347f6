/*
 * Holds a train row's title view so recycled rows skip another lookup.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

class TrainOptionViewHolder {
    TrainOptionViewHolder(TrainOptionAdapter adapter) {
        this.adapter = adapter;
    }
    TextView titleView;
    final TrainOptionAdapter adapter;
}
