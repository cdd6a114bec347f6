/*
 * Handles the No button of the event update dialog. The empty body means no sync runs.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EventUpdateCancelListener implements DialogInterface.OnClickListener {

    final EventUpdateClickListener owner;

    EventUpdateCancelListener(EventUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
