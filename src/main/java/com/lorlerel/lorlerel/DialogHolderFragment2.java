/*
 * DialogFragment that returns a Dialog handed to it earlier through setDialog. setDialog must be
 * called before the fragment creates its dialog, otherwise onCreateDialog returns null.
 */
package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class DialogHolderFragment2 extends DialogFragment {
    private Dialog dialog = null;

    // Call this method with your dialog
    public void setDialog(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return dialog;
    }
}
