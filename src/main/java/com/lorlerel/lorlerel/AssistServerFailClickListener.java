/*
 * OK-button handler for the server-failure dialog of AssistInternetCheckTask. Clicking does
 * nothing beyond the button's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AssistServerFailClickListener implements DialogInterface.OnClickListener {

    final AssistInternetCheckTask task;

    AssistServerFailClickListener(AssistInternetCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nth
    }
}
