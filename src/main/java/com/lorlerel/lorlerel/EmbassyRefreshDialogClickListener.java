package com.lorlerel.lorlerel;

import android.content.DialogInterface;

/**
 * Runs embassyListView.onRefreshComplete() when the offline notice shown after a pull-to-refresh is dismissed.
 */
class EmbassyRefreshDialogClickListener implements DialogInterface.OnClickListener {

    final EmbassyRefreshListener task;

    EmbassyRefreshDialogClickListener(EmbassyRefreshListener task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.embassyListView.onRefreshComplete();
    }
}
