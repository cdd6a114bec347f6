/*
 * Opens LoginActivity for a result with request code 100, started from the activity held by the
 * LoginCheckClickListener that built the dialog; the outcome arrives in that activity's
 * onActivityResult under code 100.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class LoginDialogListener2 implements DialogInterface.OnClickListener {

    final LoginCheckClickListener owner;

    LoginDialogListener2(LoginCheckClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent(owner.activity.context, LoginActivity.class);
        owner.activity.startActivityForResult(intent, 100);
    }
}
