/*
 * OK-button handler for the no-result dialog of AssistListLoadTask. Clicking does nothing beyond
 * the button's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AssistNoResultClickListener implements DialogInterface.OnClickListener {

    final AssistListLoadTask task;

    AssistNoResultClickListener(AssistListLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nth
    }
}
