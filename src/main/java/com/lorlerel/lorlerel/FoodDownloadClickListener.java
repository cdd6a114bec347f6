/*
 * Handles the food download button by showing a Yes/No confirmation dialog, but only when the
 * activity reports an internet connection. Both buttons use the food update listener classes, each
 * given this download listener as its owner, so they reach the activity through its activity
 * field.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class FoodDownloadClickListener implements View.OnClickListener {

    final DataManageActivity activity;

    FoodDownloadClickListener(DataManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When there is no connection, no dialog is built and the click has no effect.
        if (activity.checkInternetConnection()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
            dialog.setTitle(activity.getString(R.string.download_food_data));
            dialog.setMessage(activity.getString(R.string.download_warming));
            // Yes goes to FoodUpdateOkListener rather than a separate download confirm listener.
            dialog.setPositiveButton(activity.getString(R.string.yes), new FoodUpdateOkListener(this));
            dialog.setNegativeButton(activity.getString(R.string.no), new FoodUpdateCancelListener(this));
            dialog.show();
        }
    }
}
