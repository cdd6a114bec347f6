/*
 * Handles the hotspot update button by showing a confirmation dialog when a connection exists. Yes
 * leads to the listener that flags a download and reruns HotspotSyncTask, reaching the activity
 * through this object's activity field.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class HotspotUpdateClickListener implements View.OnClickListener {

    final DataManageActivity activity;

    HotspotUpdateClickListener(DataManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a connection, the click does nothing and no dialog appears.
        if (activity.checkInternetConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
            dialog.setTitle(activity.getString(R.string.update_hotspot_data));
            dialog.setMessage(activity.getString(R.string.update_warming));
            // Both listeners receive this object, so they reach the activity as owner.activity
            // rather than owner.owner.
            dialog.setPositiveButton(activity.getString(R.string.yes), new HotspotUpdateConfirmListener(this));
            dialog.setNegativeButton(activity.getString(R.string.no), new HotspotUpdateCancelListener(this));
            dialog.show();
        }
    }
}
