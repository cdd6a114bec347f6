/*
 * Cancel handler tied to a FoodDownloadClickListener; pressing it only closes the dialog it
 * belongs to.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodUpdateCancelListener implements DialogInterface.OnClickListener {
    final FoodDownloadClickListener clickListener;

    FoodUpdateCancelListener(FoodDownloadClickListener onclicklistener) {
        this.clickListener = onclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {}
}
