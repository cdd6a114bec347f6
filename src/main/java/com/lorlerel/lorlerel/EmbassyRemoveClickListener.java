/*
 * Asks the user to confirm before stored embassy data is removed. Yes is wired to the listener
 * that clears it.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class EmbassyRemoveClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    EmbassyRemoveClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No connection check is made, because the confirm step only touches stored data and the
        // screen.
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
        dialog.setTitle(owner.getString(R.string.remove_embassy_data));
        dialog.setMessage(owner.getString(R.string.are_you_sure));
        dialog.setPositiveButton(owner.getString(R.string.yes), new EmbassyRemoveConfirmListener(this));
        dialog.setNegativeButton(owner.getString(R.string.no), new EmbassyRemoveCancelListener(this));
        dialog.show();
    }
}
