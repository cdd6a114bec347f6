/*
 * Asks for confirmation before deleting stored food data: clicking the remove button builds a
 * yes/no dialog whose Yes handler does the clearing and whose No handler leaves everything
 * unchanged.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class FoodRemoveClickListener implements View.OnClickListener {
    final DataManageActivity activity;

    FoodRemoveClickListener(DataManageActivity datamanageactivity) {
        this.activity = datamanageactivity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle(activity.getString(R.string.remove_food_data));
        builder.setMessage(activity.getString(R.string.are_you_sure));
        builder.setPositiveButton(activity.getString(R.string.yes), new FoodRemoveYesListener(this));
        builder.setNegativeButton(activity.getString(R.string.no), new FoodRemoveNoListener(this));
        builder.show();
    }
}
