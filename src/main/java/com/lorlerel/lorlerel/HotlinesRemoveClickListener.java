/*
 * Asks the user to confirm before stored assistance hotline data is removed, with Yes wired to the
 * listener that clears it.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class HotlinesRemoveClickListener implements View.OnClickListener {

    final DataManageActivity owner;

    HotlinesRemoveClickListener(DataManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No connection check is made, so this dialog appears even when offline.
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
        dialog.setTitle(owner.getString(R.string.remove_assist_hotlines_data));
        dialog.setMessage(owner.getString(R.string.are_you_sure));
        dialog.setPositiveButton(owner.getString(R.string.yes), new HotlinesRemoveConfirmListener(this));
        dialog.setNegativeButton(owner.getString(R.string.no), new HotlinesRemoveCancelListener(this));
        dialog.show();
    }

}
