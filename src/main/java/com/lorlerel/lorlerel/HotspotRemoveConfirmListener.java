/*
 * Removes the stored hotspot data and resets the hotspot row so that only the download button is
 * visible. It reaches the activity as owner.activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class HotspotRemoveConfirmListener implements DialogInterface.OnClickListener {

    final HotspotRemoveClickListener owner;

    HotspotRemoveConfirmListener(HotspotRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The last-sync date under "LastSyncDateHotspot" is blanked first, so no date remains for
        // data that is about to be cleared.
        PreferenceUtil.putString(owner.activity.context, "LastSyncDateHotspot", "");
        owner.activity.locationHelper.clearHotspots();
        // The label uses GONE and collapses, while the update and remove buttons use INVISIBLE and
        // keep their layout space.
        owner.activity.hotspotSyncDateText.setVisibility(View.GONE);
        owner.activity.hotspotDownloadButton.setVisibility(View.VISIBLE);
        owner.activity.hotspotUpdateButton.setVisibility(View.INVISIBLE);
        owner.activity.hotspotRemoveButton.setVisibility(View.INVISIBLE);
    }
}
