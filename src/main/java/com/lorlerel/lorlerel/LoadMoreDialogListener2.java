/*
 * OK-button listener for the load-more no-internet alert; its empty onClick leaves closing to the
 * dialog's default dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LoadMoreDialogListener2 implements DialogInterface.OnClickListener {
    final LoadMoreListener3 owner;

    LoadMoreDialogListener2(LoadMoreListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
