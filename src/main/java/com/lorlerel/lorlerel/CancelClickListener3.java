/*
 * Dialog button listener that cancels the dialog it belongs to; SettingItemClickListener uses it
 * for the language picker's cancel button.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener{
	final SettingItemClickListener parent;
	
	CancelClickListener3(SettingItemClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
