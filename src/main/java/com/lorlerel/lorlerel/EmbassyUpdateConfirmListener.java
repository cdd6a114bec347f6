/*
 * Confirms an embassy update by marking the activity as downloading and then starting a new
 * EmbassySyncTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EmbassyUpdateConfirmListener implements DialogInterface.OnClickListener {

    final EmbassyUpdateClickListener owner;

    EmbassyUpdateConfirmListener(EmbassyUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is set before execute(), so it is already true when the task starts.
        owner.owner.isDownloading = true;
        new EmbassySyncTask(owner.owner).execute();
    }
}
