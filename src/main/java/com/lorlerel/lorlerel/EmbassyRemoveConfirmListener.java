/*
 * Removes the stored embassy data and resets the embassy row so that only the download button is
 * visible.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class EmbassyRemoveConfirmListener implements DialogInterface.OnClickListener {

    final EmbassyRemoveClickListener owner;

    EmbassyRemoveConfirmListener(EmbassyRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The key "LasySyncDateEmbassy" is used exactly as spelled. Any code that reads this date
        // must use the same string.
        PreferenceUtil.putString(owner.owner.context, "LasySyncDateEmbassy", "");
        owner.owner.locationHelper.clearEmbassies();
        // The date label collapses with GONE, while the update and remove buttons use INVISIBLE
        // and keep their space.
        owner.owner.embassySyncDateText.setVisibility(View.GONE);
        owner.owner.embassyDownloadButton.setVisibility(View.VISIBLE);
        owner.owner.embassyUpdateButton.setVisibility(View.INVISIBLE);
        owner.owner.embassyRemoveButton.setVisibility(View.INVISIBLE);
    }
}
