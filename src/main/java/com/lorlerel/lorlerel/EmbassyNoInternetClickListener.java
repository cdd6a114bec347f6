/*
 * OK-button handler for the no-internet dialog of EmbassyInternetCheckTask. Clicking does nothing
 * beyond the button's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyNoInternetClickListener implements DialogInterface.OnClickListener {

    final EmbassyInternetCheckTask task;

    EmbassyNoInternetClickListener(EmbassyInternetCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nth
    }
}
