/*
 * Handler for No in the food update dialog; it changes nothing, and the dialog closes when the
 * button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class FoodUpdateNoListener implements DialogInterface.OnClickListener {
    final FoodUpdateClickListener clickListener;

    FoodUpdateNoListener(FoodUpdateClickListener foodupdateonclicklistener) {
        this.clickListener = foodupdateonclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {}
}
