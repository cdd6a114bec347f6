/*
 * Handler for the No button of the entertainment download prompt; its click body is empty, so
 * pressing No only closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DownloadEntertainmentCancelListener implements DialogInterface.OnClickListener {

    final DownloadEntertainmentClickListener owner;

    DownloadEntertainmentCancelListener(DownloadEntertainmentClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
