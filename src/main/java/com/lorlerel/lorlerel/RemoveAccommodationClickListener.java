/*
 * Asks the user to confirm before the stored accommodation data is cleared. Unlike the download
 * and update buttons, this prompt appears without any connection check. Yes goes to
 * RemoveAccommodationConfirmListener, which does the removal, and No closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class RemoveAccommodationClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    RemoveAccommodationClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                owner.context);

        alertDialogBuilder.setTitle(owner.getString(R.string.remove_accommodation_data));
        alertDialogBuilder
                .setMessage(owner.getString(R.string.are_you_sure))
                .setPositiveButton(owner.getString(R.string.yes), new RemoveAccommodationConfirmListener(this))
                .setNegativeButton(owner.getString(R.string.no), new RemoveAccommodationCancelListener(this));

        alertDialogBuilder.show();
    }
}
