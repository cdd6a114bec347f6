/*
 * Cancel button of the call confirmation dialog built by PhoneCallClickListener2. It closes the
 * dialog and places no call.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CallCancelClickListener implements DialogInterface.OnClickListener {

    final PhoneCallClickListener2 parentListener;

    CallCancelClickListener(PhoneCallClickListener2 parentListener) {

        this.parentListener = parentListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

    }

}
