/*
 * Click handler for the navigate button, attached only when the entertainment has coordinates
 * other than 0.0,0.0. Without a network, as judged by AppUtils.isNetworkAvailable, it shows an
 * alert. Otherwise it offers a dialog choosing among three navigation listeners, each of which
 * reads the coordinates through this listener's task.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class NavigationClickListener3 implements View.OnClickListener {

    final EntertainmentDetailTask task;

    NavigationClickListener3(EntertainmentDetailTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(task.activity.context)) {
            AppUtils.showAlert(task.activity.getString(R.string.oops_),
                    task.activity.getString(R.string.no_internet_connection_),
                    task.activity.context);
        } else {
            AlertDialog.Builder alertWaze = new AlertDialog.Builder(
                    task.activity.context);
            alertWaze.setTitle(task.activity.getString(R.string.how_to_go));
            alertWaze.setMessage(task.activity.getString(R.string.choose_navigation_app_));
            // The neutral, negative and positive buttons map to WazeClickListener3,
            // GoogleMapsClickListener3 and GeoClickListener3; Android places buttons by role, not
            // by call order.
            alertWaze.setNeutralButton(task.activity.getString(R.string.waze),
                    new WazeClickListener3(this));
            alertWaze.setNegativeButton(task.activity.getString(R.string.google_maps),
                    new GoogleMapsClickListener3(this));
            alertWaze.setPositiveButton(task.activity.getString(R.string.others),
                    new GeoClickListener3(this));
            alertWaze.show();
        }
    }

}
