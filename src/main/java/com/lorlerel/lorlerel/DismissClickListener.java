/*
 * Button listener for the no-data hotspot prompt whose click runs no code, so clicking only lets
 * the dialog close.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	final TabPageChangeListener parent;
	
	DismissClickListener(TabPageChangeListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
