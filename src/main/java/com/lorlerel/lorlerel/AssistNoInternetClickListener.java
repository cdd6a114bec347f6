/*
 * OK-button handler for the no-internet dialog of AssistInternetCheckTask. Clicking relies on the
 * AlertDialog button's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AssistNoInternetClickListener implements DialogInterface.OnClickListener {

    final AssistInternetCheckTask task;

    AssistNoInternetClickListener(AssistInternetCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nth
    }
}
