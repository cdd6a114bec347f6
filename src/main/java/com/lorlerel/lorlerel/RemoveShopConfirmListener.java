/*
 * Clears shop data once the user confirms: it blanks the LastSyncDateShop preference and has the
 * activity's locationHelper clear shops.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class RemoveShopConfirmListener implements DialogInterface.OnClickListener {

    final RemoveShopClickListener owner;

    RemoveShopConfirmListener(RemoveShopClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        PreferenceUtil.savePreference(owner.owner.context, "LastSyncDateShop", "");
        owner.owner.locationHelper.clearShops();
        // Shows only the Download button; Update and Remove turn INVISIBLE and keep their space in
        // the layout.
        owner.owner.shopSyncDateText.setVisibility(View.GONE);
        owner.owner.shopDownloadButton.setVisibility(View.VISIBLE);
        owner.owner.shopUpdateButton.setVisibility(View.INVISIBLE);
        owner.owner.shopRemoveButton.setVisibility(View.INVISIBLE);
    }
}
