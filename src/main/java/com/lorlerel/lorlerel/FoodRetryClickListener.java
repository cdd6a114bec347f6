/*
 * Retry button handler: offline it opens the activity's location dialog straight away; online it
 * opens the dialog only when the network is available, and otherwise shows an internet notice
 * whose OK button just closes it.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class FoodRetryClickListener implements View.OnClickListener {
    final DiscoverFoodActivity activity;

    FoodRetryClickListener(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.onlineMode.equals("off")) {
            activity.showLocationDialog();
        } else {
            if (activity.isNetworkAvailable()) {
                activity.showLocationDialog();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
                alertDialog.setMessage(activity.getString(R.string.internet_notice));
                alertDialog.setButton(activity.getString(R.string.ok),
                        new RetryDialogCancelListener(this));
                alertDialog.show();
            }
        }
    }
}
