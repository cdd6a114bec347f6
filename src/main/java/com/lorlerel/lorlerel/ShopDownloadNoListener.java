/*
 * Handler for No in the shop download dialog; it changes nothing, and the dialog closes when the
 * button is pressed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopDownloadNoListener implements DialogInterface.OnClickListener {
    final ShopDownloadClickListener clickListener;

    ShopDownloadNoListener(ShopDownloadClickListener shopdownloadonclicklistener) {
        this.clickListener = shopdownloadonclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {}
}
