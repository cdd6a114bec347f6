package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class CustomDialogFragment2 extends DialogFragment {

    private Dialog dialog = null;

    public void setDialog(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        if (dialog == null) {
            // Made again by the system (say, the device turned): the dialog from setDialog is gone.
            setShowsDialog(false);
        }
        return dialog;
    }
}
