/*
 * Handles the cancel button of the website dialog built by WebsiteLinkClickListener, cancelling
 * that dialog so no browser intent is started.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final WebsiteLinkClickListener owner;

    CancelDialogListener2(WebsiteLinkClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
