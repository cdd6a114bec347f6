/*
 * Button listener for the destination notice. It does nothing because an AlertDialog button closes
 * its dialog after the click.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class NoticeDismissListener implements DialogInterface.OnClickListener{

	final SetDestinationClickListener parent;

	NoticeDismissListener (SetDestinationClickListener parent) {
		this.parent=parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
