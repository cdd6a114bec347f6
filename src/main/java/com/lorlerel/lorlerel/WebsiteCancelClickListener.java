/*
 * Cancel button of the website confirmation dialog from WebsiteClickListener2. It closes the
 * dialog without opening a browser.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class WebsiteCancelClickListener implements DialogInterface.OnClickListener {

    final WebsiteClickListener2 parentListener;

    WebsiteCancelClickListener(WebsiteClickListener2 parentListener) {

        this.parentListener = parentListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

    }

}
