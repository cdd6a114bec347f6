/*
 * Confirms an event update by marking the activity as downloading and then starting a new
 * EventSyncTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EventUpdateConfirmListener implements DialogInterface.OnClickListener {

    final EventUpdateClickListener owner;

    EventUpdateConfirmListener(EventUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set first, so it is already true when the task starts.
        owner.owner.isDownloading = true;
        new EventSyncTask(owner.owner).execute();
    }
}
