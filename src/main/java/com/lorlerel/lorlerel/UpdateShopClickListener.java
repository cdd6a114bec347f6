package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Handles a tap on the shop update button by showing a confirmation with the update warning text.
 * Yes goes to UpdateShopConfirmListener, which flags the download and starts the sync task. No
 * goes to an empty handler.
 */
class UpdateShopClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    UpdateShopClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        // The prompt is shown only when the activity reports a connection; otherwise the tap does
        // nothing.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.context);

            alertDialogBuilder.setTitle(owner.getString(R.string.update_shop_data));
            alertDialogBuilder
                    .setMessage(owner.getString(R.string.update_warming))
                    .setPositiveButton(owner.getString(R.string.yes), new UpdateShopConfirmListener(this))
                    .setNegativeButton(owner.getString(R.string.no), new UpdateShopCancelListener(this));

            // show it
            alertDialogBuilder.show();
        }
    }
}
