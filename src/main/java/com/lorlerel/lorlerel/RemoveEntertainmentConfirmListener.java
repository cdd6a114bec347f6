/*
 * Clears entertainment data once the user confirms: it blanks the LastSyncDateEntertainment
 * preference and has the activity's locationHelper clear entertainments.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class RemoveEntertainmentConfirmListener implements DialogInterface.OnClickListener {

    final RemoveEntertainmentClickListener owner;

    RemoveEntertainmentConfirmListener(RemoveEntertainmentClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        PreferenceUtil.savePreference(owner.owner.context, "LastSyncDateEntertainment", "");
        owner.owner.locationHelper.clearEntertainments();
        // Returns the buttons to the not-downloaded state: only Download is visible, and Update
        // and Remove are INVISIBLE but keep their layout space.
        owner.owner.entertainmentSyncDateText.setVisibility(View.GONE);
        owner.owner.entertainmentDownloadButton.setVisibility(View.VISIBLE);
        owner.owner.entertainmentUpdateButton.setVisibility(View.INVISIBLE);
        owner.owner.entertainmentRemoveButton.setVisibility(View.INVISIBLE);
    }
}
