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
        return dialog;
    }
}
