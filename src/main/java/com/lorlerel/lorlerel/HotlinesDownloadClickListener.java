/*
 * Handles the assistance hotlines download button by asking for confirmation, but only while the
 * activity reports an internet connection. Yes starts an AssistSyncTask through the confirm
 * listener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class HotlinesDownloadClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    HotlinesDownloadClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // If checkInternetConnection returns false, the click does nothing and no dialog appears.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
            dialog.setTitle(owner.getString(R.string.download_assist_hotlines_data));
            dialog.setMessage(owner.getString(R.string.download_warming));
            // The confirm listener receives this object and reaches the activity through
            // owner.owner.
            dialog.setPositiveButton(owner.getString(R.string.yes), new HotlinesDownloadConfirmListener(this));
            dialog.setNegativeButton(owner.getString(R.string.no), new HotlinesDownloadCancelListener(this));
            dialog.show();
        }
    }
}
