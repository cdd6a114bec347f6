/*
 * Handler for No in the food removal dialog; it changes nothing, and the dialog closes when the
 * button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodRemoveNoListener implements DialogInterface.OnClickListener {
    final FoodRemoveClickListener clickListener;

    FoodRemoveNoListener(FoodRemoveClickListener foodremoveonclicklistener) {
        this.clickListener = foodremoveonclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {}
}
