/*
 * Opens the destination search screen from the limo request activity. It passes the activity's
 * current latitude and longitude plus a direction value of 0, and waits for a result under request
 * code 200.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;

class SearchDestinationLauncherListener implements View.OnClickListener {

    final AirportLimoRequestActivity activity;

    SearchDestinationLauncherListener(AirportLimoRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, SearchDestinationTabPagerActivity.class);
        intent.putExtra("latitude", activity.latitude);
        intent.putExtra("longitude", activity.longitude);
        intent.putExtra("direction", 0);
        // The result returns to the activity's onActivityResult with request code 200, so that
        // handler must check for this same number.
        activity.startActivityForResult(intent, 200);
    }
}
