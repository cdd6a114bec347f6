package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Define a DialogFragment to display the error dialog generated in
 * showErrorDialog.
 */
public class ErrorDialogFragment extends DialogFragment {
	
    // Global field to contain the error dialog
    private Dialog mDialog = null;
    
    /**
     * Default constructor.  Sets the dialog field to null
     */
    public ErrorDialogFragment() {
        super();
        mDialog = null;
    }
    
    /**
     * Set the dialog to display
     *
     * @param dialog An error dialog
     */
    public void setDialog(Dialog dialog) {
        // Must be called before show(), because onCreateDialog hands back exactly this dialog.
        mDialog = dialog;
    }
    
    /*
     * This method must return a Dialog to the DialogFragment.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mDialog is only set through setDialog, so an instance recreated from saved state starts
        // with null and shows no dialog.
        if (mDialog == null) {
            setShowsDialog(false);
        }
        return mDialog;
    }
}
