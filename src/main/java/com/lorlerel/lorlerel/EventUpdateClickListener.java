/*
 * Handles the event update button: when a connection exists, it shows a confirmation dialog. Yes
 * leads to the listener that flags a download and reruns the event sync.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class EventUpdateClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    EventUpdateClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a connection, the click is ignored.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
            dialog.setTitle(owner.getString(R.string.update_event_data));
            dialog.setMessage(owner.getString(R.string.update_warming));
            // The listeners get this object so they can reach the activity through owner.owner.
            dialog.setPositiveButton(owner.getString(R.string.yes), new EventUpdateConfirmListener(this));
            dialog.setNegativeButton(owner.getString(R.string.no), new EventUpdateCancelListener(this));
            dialog.show();
        }
    }
}
