/*
 * Handles the event download button by showing a Yes/No confirmation dialog, but only while the
 * activity reports an internet connection. Yes starts the event sync.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class EventDownloadClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    EventDownloadClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // If checkInternetConnection returns false, no dialog is created and the click has no
        // effect.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
            dialog.setTitle(owner.getString(R.string.download_event_data));
            dialog.setMessage(owner.getString(R.string.download_warming));
            // The confirm listener receives this object and reaches the activity as owner.owner.
            dialog.setPositiveButton(owner.getString(R.string.yes), new EventDownloadConfirmListener(this));
            dialog.setNegativeButton(owner.getString(R.string.no), new EventDownloadCancelListener(this));
            dialog.show();
        }
    }
}
