/*
 * Login button of the login-required prompt; it opens LoginActivity so that the accommodation
 * screen gets the outcome back under request code 100.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class ReviewLoginClickListener implements DialogInterface.OnClickListener {
    final ReviewButtonClickListener parent;

    ReviewLoginClickListener(ReviewButtonClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent i = new Intent(parent.activity.context, LoginActivity.class);
        parent.activity.startActivityForResult(i,100);
    }
}
