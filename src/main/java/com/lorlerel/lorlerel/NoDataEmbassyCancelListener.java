/*
 * Cancel button of the no-embassy-data dialog; its empty handler leaves closing to the dialog's
 * default button dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoDataEmbassyCancelListener implements DialogInterface.OnClickListener {
    final InformationItemClickListener parent;

    NoDataEmbassyCancelListener(InformationItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
