package com.lorlerel.lorlerel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows whatever Dialog was passed in, so setDialog must run before the fragment is shown.
 */
public class CustomDialogFragment extends DialogFragment {
  private Dialog dialog = null;

  public void setDialog(Dialog dialog) {
    this.dialog = dialog;
  }

  public CustomDialogFragment() {
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (dialog == null) {
      // Made again by the system (say, the device turned): the dialog from setDialog is gone.
      setShowsDialog(false);
    }
    return dialog;
  }

}
