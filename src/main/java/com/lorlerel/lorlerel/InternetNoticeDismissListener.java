/*
 * Serves as the OK button of the offline notice; it runs no code of its own, and the platform
 * closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeDismissListener implements DialogInterface.OnClickListener {
    InternetNoticeDismissListener(BusChoiceClickListener choiceListener) {
        this.choiceListener = choiceListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
    final BusChoiceClickListener choiceListener;
}
