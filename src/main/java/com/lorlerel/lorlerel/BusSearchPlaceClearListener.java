package com.lorlerel.lorlerel;

import android.view.View;

/**  
 * This is the event that happen when user taps clear text button
 */
class BusSearchPlaceClearListener implements View.OnClickListener {
    final BusSearchPlaceActivity activity;

    BusSearchPlaceClearListener(BusSearchPlaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Setting empty text fires the text watcher, which turns searching off and hides the clear
     * button.
     */
    @Override
    public void onClick(View v) {
        // Clear the text write by user
        activity.searchInput.setText("");
    }
}
