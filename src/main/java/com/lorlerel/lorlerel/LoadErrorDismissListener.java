/*
 * OK-button handler for the load-more error dialog; it keeps its owning listener but does nothing
 * on click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LoadErrorDismissListener implements DialogInterface.OnClickListener {
    final HotspotLoadMoreListener owner;

    LoadErrorDismissListener(HotspotLoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
    }
}
