/*
 * Positive button handler for the no-food-data dialog. It launches DataManageActivity using the
 * voucher detail activity reached through the parent food card listener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class FoodOpenDataManageListener implements DialogInterface.OnClickListener {
    final FoodCardClickListener parent;

    FoodOpenDataManageListener(FoodCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.activity.context, DataManageActivity.class);
        parent.activity.startActivity(intent);
    }
}
