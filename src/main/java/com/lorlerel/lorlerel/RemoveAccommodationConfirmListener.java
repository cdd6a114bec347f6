/*
 * Clears accommodation data once the user confirms: it blanks the LastSyncDateAccommodation
 * preference and has the activity's locationHelper clear accommodations.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class RemoveAccommodationConfirmListener implements DialogInterface.OnClickListener {
    final RemoveAccommodationClickListener owner;

    RemoveAccommodationConfirmListener(RemoveAccommodationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        PreferenceUtil.savePreference(owner.owner.context, "LastSyncDateAccommodation", "");
        owner.owner.locationHelper.clearAccommodations();
        // Hides the sync date and leaves only Download visible; Update and Remove become
        // INVISIBLE, so they still hold their place in the layout.
        owner.owner.accommodationSyncDateText.setVisibility(View.GONE);
        owner.owner.accommodationDownloadButton.setVisibility(View.VISIBLE);
        owner.owner.accommodationUpdateButton.setVisibility(View.INVISIBLE);
        owner.owner.accommodationRemoveButton.setVisibility(View.INVISIBLE);
    }
}
