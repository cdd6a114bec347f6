/*
 * Handles the food update button: when checkInternetConnection reports a connection it shows a
 * yes/no warning dialog, Yes starting the update through FoodUpdateYesListener and No doing
 * nothing; otherwise nothing is shown here.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class FoodUpdateClickListener implements View.OnClickListener {
    final DataManageActivity activity;

    FoodUpdateClickListener(DataManageActivity datamanageactivity) {
        this.activity = datamanageactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkInternetConnection()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle(activity.getString(R.string.update_food_data));
            builder.setMessage(activity.getString(R.string.update_warming));
            builder.setPositiveButton(activity.getString(R.string.yes), new FoodUpdateYesListener(this));
            builder.setNegativeButton(activity.getString(R.string.no), new FoodUpdateNoListener(this));
            builder.show();
        }
    }
}
