/*
 * Dialog button handler that does nothing on click; it holds an EditRatingClickListener reference.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final EditRatingClickListener owner;

    NoOpDialogListener(EditRatingClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
