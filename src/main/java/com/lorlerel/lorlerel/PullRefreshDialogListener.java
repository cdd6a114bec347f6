/*
 * OK-button listener for the non-cancelable no-internet alert raised by a pull-to-refresh; it
 * calls onRefreshComplete so the list's refresh indicator ends once the alert is closed.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class PullRefreshDialogListener implements DialogInterface.OnClickListener {
    final PullRefreshListener2 owner;

    PullRefreshDialogListener(PullRefreshListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.listView.onRefreshComplete();
    }
}
