/*
 * Removes the stored assistance hotline data and resets the assist row of the data screen so that
 * only the download button is visible.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class HotlinesRemoveConfirmListener implements DialogInterface.OnClickListener {

    final HotlinesRemoveClickListener owner;

    HotlinesRemoveConfirmListener(HotlinesRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The last-sync date is blanked under "LastSyncDateAssist" before the data is cleared.
        PreferenceUtil.putString(owner.owner.context, "LastSyncDateAssist", "");
        owner.owner.locationHelper.clearAssists();
        // The label uses GONE and collapses, while the update and remove buttons use INVISIBLE and
        // keep their layout space.
        owner.owner.assistSyncDateText.setVisibility(View.GONE);
        owner.owner.assistDownloadButton.setVisibility(View.VISIBLE);
        owner.owner.assistUpdateButton.setVisibility(View.INVISIBLE);
        owner.owner.assistRemoveButton.setVisibility(View.INVISIBLE);
    }
}
