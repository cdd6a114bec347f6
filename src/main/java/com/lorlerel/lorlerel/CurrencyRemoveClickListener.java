/*
 * Asks the user to confirm before the stored currency rate data is removed. Yes leads to the
 * listener that clears the data.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class CurrencyRemoveClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    CurrencyRemoveClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Unlike download and update, no connection check is made here, so this dialog also
        // appears offline.
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
        dialog.setTitle(owner.getString(R.string.remove_currency_rate_data));
        dialog.setMessage(owner.getString(R.string.are_you_sure));
        dialog.setPositiveButton(owner.getString(R.string.yes), new CurrencyRemoveConfirmListener(this));
        dialog.setNegativeButton(owner.getString(R.string.no), new CurrencyRemoveCancelListener(this));
        dialog.show();
    }
}
