/*
 * Dialog button handler bound to the hotspot fragment whose click callback is empty, so pressing
 * it triggers no extra work.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class GpsPromptNoopListener implements DialogInterface.OnClickListener {
    final HotspotFragment fragment;

    GpsPromptNoopListener(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
    }
}
