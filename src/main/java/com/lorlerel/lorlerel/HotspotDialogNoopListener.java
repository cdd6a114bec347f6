/*
 * Dialog button handler tied to the hotspot fragment; its click callback is empty, so the button
 * triggers no extra work.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotspotDialogNoopListener implements DialogInterface.OnClickListener {
    final HotspotFragment fragment;

    HotspotDialogNoopListener(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
    }
}
