/*
 * OK-button handler for the no-results dialog raised by HotspotLoadTask; it takes no action when
 * clicked.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoResultDismissListener implements DialogInterface.OnClickListener {
    final HotspotLoadTask task;

    NoResultDismissListener(HotspotLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
    }
}
