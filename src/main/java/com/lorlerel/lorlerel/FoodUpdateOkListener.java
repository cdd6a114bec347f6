/*
 * OK handler for a FoodDownloadClickListener dialog that starts a FoodSyncTask for the activity,
 * leaving isDownloading as it is.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodUpdateOkListener implements DialogInterface.OnClickListener {
    final FoodDownloadClickListener clickListener;

    FoodUpdateOkListener(FoodDownloadClickListener onclicklistener) {
        this.clickListener = onclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        (new FoodSyncTask(this.clickListener.activity)).execute(new Void[0]);
    }
}
