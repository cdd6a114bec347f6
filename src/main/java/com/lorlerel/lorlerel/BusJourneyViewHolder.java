/*
 * Holds the child views of one bus-journey row so BusJourneyAdapter can refill a reused row
 * without looking them up again; the adapter stores it as the row view's tag.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BusJourneyViewHolder {

    TextView title;
    TextView busName;
    ImageView busIcon, pointIcon;
    RelativeLayout upLine, downLine;
    LinearLayout tripLayout;
    final BusTripPlannerActivity activity;

    public BusJourneyViewHolder(BusTripPlannerActivity activity) {
        this.activity = activity;
    }
}
