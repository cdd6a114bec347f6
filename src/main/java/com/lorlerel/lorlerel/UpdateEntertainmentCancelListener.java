/*
 * Handler for the No button of the entertainment update prompt; the empty body means pressing No
 * only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class UpdateEntertainmentCancelListener implements DialogInterface.OnClickListener {

    final UpdateEntertainmentClickListener owner;

    UpdateEntertainmentCancelListener(UpdateEntertainmentClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
