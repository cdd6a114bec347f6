package com.lorlerel.lorlerel;

import android.view.View;

/** 
 * This is the event that happen when the clear text button is tapped at BusSearchStationActivity
 */
class BusSearchStationClearListener implements View.OnClickListener {
    final BusSearchStationActivity activity;

    BusSearchStationClearListener(BusSearchStationActivity activity) {
        this.activity = activity;
    }

    /**
     * The resulting text change reaches the text watcher, which then hides the clear button.
     */
    @Override
    public void onClick(View v) {
        // Set searchbox text to empty
        activity.searchBox.setText("");
    }
}
