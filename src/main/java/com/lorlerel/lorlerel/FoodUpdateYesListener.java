/*
 * Confirms a food update by marking the activity as updating and then starting a FoodSyncTask.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodUpdateYesListener implements DialogInterface.OnClickListener {
    final FoodUpdateClickListener clickListener;

    FoodUpdateYesListener(FoodUpdateClickListener foodupdateonclicklistener) {
        this.clickListener = foodupdateonclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Set before execute, so the flag is already true when the task begins.
        this.clickListener.activity.isDownloading = true;
        (new FoodSyncTask(this.clickListener.activity)).execute(new Void[0]);
    }
}
