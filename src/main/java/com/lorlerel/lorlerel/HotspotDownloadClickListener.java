/*
 * Handles the hotspot download button by showing a Yes/No confirmation dialog, but only while the
 * activity reports an internet connection. Yes starts a HotspotSyncTask through the confirm
 * listener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class HotspotDownloadClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    HotspotDownloadClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // If checkInternetConnection returns false, the click has no effect.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
            dialog.setTitle(owner.getString(R.string.download_hotspot_data));
            dialog.setMessage(owner.getString(R.string.download_warming));
            // The confirm listener gets this object and reaches the activity as owner.owner.
            dialog.setPositiveButton(owner.getString(R.string.yes), new HotspotDownloadConfirmListener(this));
            dialog.setNegativeButton(owner.getString(R.string.no), new HotspotDownloadCancelListener(this));
            dialog.show();
        }
    }
}
