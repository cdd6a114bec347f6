package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FoodItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverFoodActivity activity;

    FoodItemClickListener(DiscoverFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (activity.onlineMode.equals("off")) {
            // In offline mode, open the item directly
            Intent i2 = new Intent(activity.context, DiscoverFoodDetailsActivity.class);
            // Sending food id to details activity
            i2.putExtra("foodid", activity.foodList.get(i - 1).id);
            activity.startActivity(i2);
        } else {
            // check whether the device is connected to the network or not?
            if (activity.isNetworkAvailable()) {
                // sending food id to details activity
                Intent i2 = new Intent(activity.context, DiscoverFoodDetailsActivity.class);
                i2.putExtra("foodid", activity.foodList.get(i - 1).id);
                activity.startActivity(i2);
            } else { // no network, then show the alert dialog
                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(activity.context).create();
                alertDialog.setMessage(activity.getString(R.string.internet_notice));
                alertDialog.setButton(activity.getString(R.string.ok), new FoodItemDialogListener(this));
                alertDialog.show();
            }
        }
    }
}
