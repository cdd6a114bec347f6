/*
 * Handles the No button of the event removal dialog. The empty body keeps the stored events.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EventRemoveCancelListener implements DialogInterface.OnClickListener {

    final EventRemoveClickListener owner;

    EventRemoveCancelListener(EventRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
