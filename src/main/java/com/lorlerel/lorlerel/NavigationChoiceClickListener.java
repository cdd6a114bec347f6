/*
 * Handles the navigation button. It checks connectivity, then offers Waze, Google Maps or a
 * generic geo app in a three-button dialog. Each button handler reads the coordinates through this
 * listener's detailsTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class NavigationChoiceClickListener implements View.OnClickListener {

    final AccommodationDetailsLoadTask detailsTask;

    NavigationChoiceClickListener(AccommodationDetailsLoadTask detailsTask) {

        this.detailsTask = detailsTask;

    }

    @Override
    public void onClick(View v) {

        // Without a network, an alert is shown and no chooser opens.
        if (!AppUtils.isNetworkAvailable(detailsTask.activity.context)) {

            AppUtils.showAlert(detailsTask.activity.getString(R.string.oops_), detailsTask.activity.getString(R.string.no_internet_connection_), detailsTask.activity.context);

        }

        else {

            AlertDialog.Builder builder = new AlertDialog.Builder(detailsTask.activity.context);

            builder.setTitle(detailsTask.activity.getString(R.string.how_to_go)); builder.setMessage(detailsTask.activity.getString(R.string.choose_navigation_app_));

            // The neutral, negative and positive slots are used simply to get three buttons. Each
            // handler receives this listener so it can reach the task and the accommodation.
            builder.setNeutralButton(detailsTask.activity.getString(R.string.waze), new WazeNavigationClickListener2(this));
            builder.setNegativeButton(detailsTask.activity.getString(R.string.google_maps), new GoogleMapsNavigationClickListener2(this));
            builder.setPositiveButton(detailsTask.activity.getString(R.string.others), new GeoNavigationClickListener2(this));

            builder.show();

        }

    }

}
