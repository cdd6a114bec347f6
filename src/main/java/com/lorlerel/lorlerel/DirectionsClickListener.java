/*
 * Click handler for the directions button: with a network it asks which navigation app to use, and
 * without one it shows a no-connection alert.
 */
package com.lorlerel.lorlerel;

import android.view.View;

class DirectionsClickListener
    implements android.view.View.OnClickListener
{

    final HotspotDetailsLoadTask task;

    DirectionsClickListener(HotspotDetailsLoadTask hotspotdetailsload)
    {
        task = hotspotdetailsload;
    }

    @Override
    public void onClick(View view)
    {
        // Checked on every click rather than once, so a connection lost after the details loaded
        // still gets the alert.
        if (!AppUtils.isNetworkAvailable(task.activity.context))
        {
            AppUtils.showAlert(task.activity.getString(R.string.oops_), task.activity.getString(R.string.no_internet_connection_), task.activity.context);
        } else
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(task.activity.context);
            builder.setTitle(task.activity.getString(R.string.how_to_go));
            builder.setMessage(task.activity.getString(R.string.choose_navigation_app_));
            // Waze has its own listener, while the Google Maps and Others buttons each get a new
            // HotspotGeoClickListener, so those two act the same way.
            builder.setNeutralButton(task.activity.getString(R.string.waze), new HotspotWazeClickListener(this));
            builder.setNegativeButton(task.activity.getString(R.string.google_maps), new HotspotGeoClickListener(this));
            builder.setPositiveButton(task.activity.getString(R.string.others), new HotspotGeoClickListener(this));
            builder.show();
        }
    }
}
