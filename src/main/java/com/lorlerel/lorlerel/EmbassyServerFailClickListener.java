/*
 * OK-button handler for the server-failure dialog of EmbassyInternetCheckTask. Clicking does
 * nothing beyond the button's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyServerFailClickListener implements DialogInterface.OnClickListener {

    final EmbassyInternetCheckTask task;

    EmbassyServerFailClickListener(EmbassyInternetCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nth
    }
}
