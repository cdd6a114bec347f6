/*
 * Handles the No button of the hotlines update dialog. The empty body means no sync runs.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotlinesUpdateCancelListener implements DialogInterface.OnClickListener {

    final HotlinesUpdateClickListener owner;

    HotlinesUpdateCancelListener(HotlinesUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
