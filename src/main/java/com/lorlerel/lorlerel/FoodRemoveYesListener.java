package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodRemoveYesListener implements DialogInterface.OnClickListener {
    final FoodRemoveClickListener clickListener;

    FoodRemoveYesListener(FoodRemoveClickListener foodremoveonclicklistener) {
        this.clickListener = foodremoveonclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        PreferenceUtil.putString(this.clickListener.activity.context, "LastSyncDateFood", "");
        this.clickListener.activity.locationHelper.clearFood();
        this.clickListener.activity.foodSyncDateText.setVisibility(8);
        this.clickListener.activity.foodDownloadButton.setVisibility(0);
        this.clickListener.activity.foodUpdateButton.setVisibility(4);
        this.clickListener.activity.foodRemoveButton.setVisibility(4);
    }
}
