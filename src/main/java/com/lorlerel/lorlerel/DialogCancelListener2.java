/*
 * Cancels the dialog whose button was pressed, which also runs any cancel listener registered on
 * that dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {

    final LoginCheckClickListener owner;

    DialogCancelListener2(LoginCheckClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int arg1) {
        dialog.cancel();
    }

}
