package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows a prebuilt Dialog through a DialogFragment; setDialog must be called before onCreateDialog
 * runs.
 */
public class DialogHolderFragment extends DialogFragment {

    private Dialog dialog = null;

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // Made again by the system (say, the device turned): the dialog from setDialog is gone.
            setShowsDialog(false);
        }
        return (dialog);
    }
}
