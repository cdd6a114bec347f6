/*
 * Closes the notice dialog it was built with when the OK button is pressed.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

	final SetOriginClickListener parent;
	final AlertDialog dialog;

	DismissDialogListener(SetOriginClickListener parent, AlertDialog dialog) {
		this.parent=parent;
		this.dialog=dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses the stored dialog, which SetOriginClickListener passes as the same dialog this
		// button belongs to.
		this.dialog.dismiss();
	}
}
