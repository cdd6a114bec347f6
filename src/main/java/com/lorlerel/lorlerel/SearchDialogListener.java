/*
 * OK-button listener for the no-internet notice shown by SearchKeyListener2; the empty onClick
 * leaves closing to the dialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class SearchDialogListener implements DialogInterface.OnClickListener {
    final SearchKeyListener2 owner;

    SearchDialogListener(SearchKeyListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
