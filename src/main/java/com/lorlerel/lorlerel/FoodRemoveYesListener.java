/*
 * Performs the confirmed removal of stored food data and puts the food row back in its
 * not-downloaded state.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class FoodRemoveYesListener implements DialogInterface.OnClickListener {
    final FoodRemoveClickListener clickListener;

    FoodRemoveYesListener(FoodRemoveClickListener foodremoveonclicklistener) {
        this.clickListener = foodremoveonclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The saved date is overwritten with an empty string before the rows are cleared; the
        // buttons then return to the download-only state.
        PreferenceUtil.putString(this.clickListener.activity.context, "LastSyncDateFood", "");
        this.clickListener.activity.locationHelper.clearFood();
        this.clickListener.activity.foodSyncDateText.setVisibility(View.GONE);
        this.clickListener.activity.foodDownloadButton.setVisibility(View.VISIBLE);
        this.clickListener.activity.foodUpdateButton.setVisibility(View.INVISIBLE);
        this.clickListener.activity.foodRemoveButton.setVisibility(View.INVISIBLE);
    }
}
