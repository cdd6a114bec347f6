/*
 * Handler for the No button of the entertainment removal prompt; its empty body means pressing No
 * only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RemoveEntertainmentCancelListener implements DialogInterface.OnClickListener {

    final RemoveEntertainmentClickListener owner;

    RemoveEntertainmentCancelListener(RemoveEntertainmentClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
