/*
 * Handles the login button of the login-required prompt by starting LoginActivity from the details
 * activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class ReviewLoginListener3 implements DialogInterface.OnClickListener {

    final ReviewButtonListener3 outer;

    ReviewLoginListener3(ReviewButtonListener3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(outer.activity.context, LoginActivity.class);
        // Request code 100 identifies this login when the result comes back to the activity's
        // onActivityResult.
        outer.activity.startActivityForResult(i, 100);
    }
}
