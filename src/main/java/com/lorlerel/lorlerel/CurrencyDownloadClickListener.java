/*
 * Handles the currency download button by asking the user to confirm in an alert dialog. Yes is
 * wired to a listener that starts the currency sync, and No to a listener that does nothing. The
 * dialog is only built when the activity reports an internet connection.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class CurrencyDownloadClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    CurrencyDownloadClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When checkInternetConnection returns false, the click is ignored and no dialog appears.
        if (owner.checkInternetConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
            dialog.setTitle(owner.getString(R.string.download_currency_rate_data));
            dialog.setMessage(owner.getString(R.string.download_warming));
            // Each button listener receives this object, so it reaches the activity through
            // owner.owner.
            dialog.setPositiveButton(owner.getString(R.string.yes), new CurrencyDownloadConfirmListener(this));
            dialog.setNegativeButton(owner.getString(R.string.no), new CurrencyDownloadCancelListener(this));
            dialog.show();
        }
    }
}
