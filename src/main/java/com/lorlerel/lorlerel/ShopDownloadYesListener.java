/*
 * Yes handler of the shop download dialog that starts a new ShopSyncTask for the activity, leaving
 * isDownloading unchanged.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopDownloadYesListener implements DialogInterface.OnClickListener {
    final ShopDownloadClickListener clickListener;

    ShopDownloadYesListener(ShopDownloadClickListener shopdownloadonclicklistener) {
        this.clickListener = shopdownloadonclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        (new ShopSyncTask(this.clickListener.activity)).execute(new Void[0]);
    }
}
