/*
 * Handles the No button of the embassy removal dialog. The empty body means the data stays.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyRemoveCancelListener implements DialogInterface.OnClickListener {

    final EmbassyRemoveClickListener owner;

    EmbassyRemoveCancelListener(EmbassyRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
