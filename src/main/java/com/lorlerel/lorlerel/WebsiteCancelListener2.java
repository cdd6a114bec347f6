/*
 * Cancel handler for the website dialog built by WebsiteClickListener3; a click just cancels the
 * dialog without opening anything.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class WebsiteCancelListener2 implements DialogInterface.OnClickListener {

    final WebsiteClickListener3 parent;

    WebsiteCancelListener2(WebsiteClickListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
