/*
 * Handles the shop download button: when checkInternetConnection reports a connection it shows a
 * yes/no warning dialog, Yes starting a ShopSyncTask and No doing nothing; otherwise no dialog is
 * shown here.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class ShopDownloadClickListener implements View.OnClickListener {
    final DataManageActivity activity;

    ShopDownloadClickListener(DataManageActivity datamanageactivity) {
        this.activity = datamanageactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkInternetConnection()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle(activity.getString(R.string.download_shop_data));
            builder.setMessage(activity.getString(R.string.download_warming));
            builder.setPositiveButton(activity.getString(R.string.yes), new ShopDownloadYesListener(this));
            builder.setNegativeButton(activity.getString(R.string.no), new ShopDownloadNoListener(this));
            builder.show();
        }
    }
}
