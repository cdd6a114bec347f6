/*
 * Handles the assistance hotlines update button: when a connection exists, it shows a confirmation
 * dialog. Yes leads to the listener that flags a download and reruns AssistSyncTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class HotlinesUpdateClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    HotlinesUpdateClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a connection, the click is ignored and no dialog is shown.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
            dialog.setTitle(owner.getString(R.string.update_assist_hotlines_data));
            dialog.setMessage(owner.getString(R.string.update_warming));
            // The listeners receive this object so they can reach the activity as owner.owner.
            dialog.setPositiveButton(owner.getString(R.string.yes), new HotlinesUpdateConfirmListener(this));
            dialog.setNegativeButton(owner.getString(R.string.no), new HotlinesUpdateCancelListener(this));
            dialog.show();
        }
    }
}
