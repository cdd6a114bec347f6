/*
 * Handles a tap on the accommodation download button by asking the user to confirm before anything
 * is downloaded. Yes hands off to DownloadAccommodationConfirmListener, which starts the sync
 * task. No hands off to a handler that does nothing.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class DownloadAccommodationClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    DownloadAccommodationClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        // The prompt is built only when the activity reports a connection; otherwise the tap does
        // nothing.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    owner.context);

            alertDialogBuilder.setTitle(owner.getString(R.string.download_accommodation_data));
            // Both button handlers keep this listener, and the confirm handler reaches the
            // activity through it as owner.owner.
            alertDialogBuilder
                    .setMessage(owner.getString(R.string.download_warming))
                    .setPositiveButton(owner.getString(R.string.yes), new DownloadAccommodationConfirmListener(this))
                    .setNegativeButton(owner.getString(R.string.no), new DownloadAccommodationCancelListener(this));

            // show it
            alertDialogBuilder.show();
        }
    }
}
