/*
 * Asks the user to confirm before stored hotspot data is removed. The confirm listener reaches the
 * activity through this object's activity field, not an owner field.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class HotspotRemoveClickListener implements View.OnClickListener {

    final DataManageActivity activity;

    HotspotRemoveClickListener(DataManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No connection check is made here, so the dialog also shows offline.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
        dialog.setTitle(activity.getString(R.string.remove_hotspot_data));
        dialog.setMessage(activity.getString(R.string.are_you_sure));
        dialog.setPositiveButton(activity.getString(R.string.yes), new HotspotRemoveConfirmListener(this));
        dialog.setNegativeButton(activity.getString(R.string.no), new HotspotRemoveCancelListener(this));
        dialog.show();
    }
}
