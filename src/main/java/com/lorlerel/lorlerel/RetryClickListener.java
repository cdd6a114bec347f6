/*
 * OK-button handler for the pull-to-refresh no-network dialog; it ends the refresh indicator so
 * the list leaves its refreshing state.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final HotspotRefreshListener owner;

    RetryClickListener(HotspotRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        this.owner.fragment.hotspotList.onRefreshComplete();
    }
}
