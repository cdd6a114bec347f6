/*
 * Negative-button handler for the call confirmation dialog that CallClickListener5 builds; a click
 * just cancels that dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CallCancelListener2 implements DialogInterface.OnClickListener {

    final CallClickListener5 parent;

    CallCancelListener2(CallClickListener5 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
