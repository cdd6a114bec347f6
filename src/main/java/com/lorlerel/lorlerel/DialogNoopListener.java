/*
 * Dialog button handler that holds the hotspot fragment but takes no action of its own when
 * clicked.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener {
    final HotspotFragment fragment;

    DialogNoopListener(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
    }
}
