package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

    // Initiate variable
    private Dialog dialog = null;

    // Set dialog
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    // Return dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Shows whatever dialog was passed to setDialog, so that call must come before the
        // fragment is shown.
        if (dialog == null) {
            // Made again by the system (say, the device turned): the dialog from setDialog is gone.
            setShowsDialog(false);
        }
        return dialog;
    }

}
