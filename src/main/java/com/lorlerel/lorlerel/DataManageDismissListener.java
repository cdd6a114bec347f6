/*
 * A dialog button listener that holds the data-management activity. Its click handler is empty, so
 * pressing the button only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DataManageDismissListener implements DialogInterface.OnClickListener {

    final DataManageActivity activity;

    DataManageDismissListener(DataManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
