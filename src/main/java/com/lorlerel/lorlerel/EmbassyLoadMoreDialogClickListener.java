/*
 * OK-button handler for the offline notice shown by EmbassyLoadMoreListener. Clicking does nothing
 * beyond the button's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyLoadMoreDialogClickListener implements DialogInterface.OnClickListener {

    final EmbassyLoadMoreListener task;

    EmbassyLoadMoreDialogClickListener(EmbassyLoadMoreListener task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nth
    }
}
