/*
 * Sets the activity's isDownloading flag and then starts a ShopSyncTask, raising the flag before
 * the task runs.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UpdateShopConfirmListener implements DialogInterface.OnClickListener {

    final UpdateShopClickListener owner;

    UpdateShopConfirmListener(UpdateShopClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        owner.owner.isDownloading = true;
        ShopSyncTask task = new ShopSyncTask(owner.owner);
        task.execute();
    }
}
