package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks the user to confirm before the stored entertainment data is cleared, with no connection
 * check first. Yes goes to RemoveEntertainmentConfirmListener, which does the removal, and No only
 * closes the dialog.
 */
class RemoveEntertainmentClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    RemoveEntertainmentClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                owner.context);

        alertDialogBuilder.setTitle(owner.getString(R.string.remove_entertainment_data));
        alertDialogBuilder
                .setMessage(owner.getString(R.string.are_you_sure))
                .setPositiveButton(owner.getString(R.string.yes), new RemoveEntertainmentConfirmListener(this))
                .setNegativeButton(owner.getString(R.string.no), new RemoveEntertainmentCancelListener(this));

        alertDialogBuilder.show();

    }
}
