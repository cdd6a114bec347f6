/*
 * Handles the No button of the embassy update dialog. The empty body means no sync starts.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyUpdateCancelListener implements DialogInterface.OnClickListener {

    final EmbassyUpdateClickListener owner;

    EmbassyUpdateCancelListener(EmbassyUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
