package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Handles a tap on the entertainment download button by asking the user to confirm first. Yes
 * passes to DownloadEntertainmentConfirmListener, which starts the sync task. No passes to a
 * handler with an empty body.
 */
class DownloadEntertainmentClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    DownloadEntertainmentClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        // No connection means no dialog and no task; the tap is silently ignored here.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    owner.context);

            alertDialogBuilder.setTitle(owner.getString(R.string.download_entertainment_data));
            // Each handler receives this listener so the confirm handler can reach the activity as
            // owner.owner.
            alertDialogBuilder
                    .setMessage(owner.getString(R.string.download_warming))
                    .setPositiveButton(owner.getString(R.string.yes), new DownloadEntertainmentConfirmListener(this))
                    .setNegativeButton(owner.getString(R.string.no), new DownloadEntertainmentCancelListener(this));

            // show it
            alertDialogBuilder.show();
        }
    }
}
