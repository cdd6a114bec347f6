/*
 * OK handler for BusTripPlannerTask's no-result dialog; its empty body means the button only
 * closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoResultDialogListener3 implements DialogInterface.OnClickListener {

    final BusTripPlannerTask owner;

    NoResultDialogListener3(BusTripPlannerTask owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {

    }
}
