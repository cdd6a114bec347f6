/*
 * Handles the No button of the hotlines removal dialog. The empty body keeps the stored hotline
 * data.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class HotlinesRemoveCancelListener implements DialogInterface.OnClickListener {

    final HotlinesRemoveClickListener owner;

    HotlinesRemoveCancelListener(HotlinesRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
