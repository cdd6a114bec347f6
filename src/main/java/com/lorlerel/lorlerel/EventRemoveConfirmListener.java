/*
 * Removes the stored event data and resets the event row to its not-downloaded state, with only
 * the download button showing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class EventRemoveConfirmListener implements DialogInterface.OnClickListener {

    final EventRemoveClickListener owner;

    EventRemoveConfirmListener(EventRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The key "LasySyncDateEvent" is used exactly as spelled. Whatever reads this date must
        // use the same string.
        PreferenceUtil.putString(owner.owner.context, "LasySyncDateEvent", "");
        owner.owner.locationHelper.clearEvents();
        // The label uses GONE and collapses, while the update and remove buttons use INVISIBLE and
        // keep their layout space.
        owner.owner.eventSyncDateText.setVisibility(View.GONE);
        owner.owner.eventDownloadButton.setVisibility(View.VISIBLE);
        owner.owner.eventUpdateButton.setVisibility(View.INVISIBLE);
        owner.owner.eventRemoveButton.setVisibility(View.INVISIBLE);
    }
}
