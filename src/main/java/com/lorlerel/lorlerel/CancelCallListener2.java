/*
 * Handles the negative button of the call-confirmation dialog by cancelling that dialog, so no
 * dial intent is started.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelCallListener2 implements DialogInterface.OnClickListener {
    final CallClickListener2 owner;

    CancelCallListener2(CallClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialo, int which) {
        dialo.cancel();
    }
}
