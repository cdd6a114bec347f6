/*
 * Cancel button handler for the no-entertainment-data dialog opened from the entertainment button.
 * Nothing runs, because the dialog already dismisses itself.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class EntertainmentDialogCancelListener2 implements DialogInterface.OnClickListener {
    final EntertainmentButtonClickListener parent;

    EntertainmentDialogCancelListener2(EntertainmentButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
