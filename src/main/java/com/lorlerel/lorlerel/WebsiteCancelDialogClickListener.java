/*
 * Closes the website confirmation dialog when the user chooses cancel.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class WebsiteCancelDialogClickListener implements DialogInterface.OnClickListener {
    final WebsiteButtonClickListener owner;

    WebsiteCancelDialogClickListener(WebsiteButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling only closes the dialog, and the website is not opened.
        dialog.cancel();
    }
}
