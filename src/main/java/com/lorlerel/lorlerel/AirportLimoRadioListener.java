/*
 * Whenever the checked radio button changes, starts a fresh NearbyDriverTask for the activity and,
 * only when the activity already holds a currentResult, asks it to refresh that result.
 */
package com.lorlerel.lorlerel;

import android.widget.RadioGroup;

class AirportLimoRadioListener implements RadioGroup.OnCheckedChangeListener {
    final AirportLimoRequestActivity activity;

    AirportLimoRadioListener(AirportLimoRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        NearbyDriverTask nearbyDriverTask = new NearbyDriverTask(activity, true);
        nearbyDriverTask.execute();

        if (activity.currentResult != null) {
            activity.updateResult();
        }
    }
}
