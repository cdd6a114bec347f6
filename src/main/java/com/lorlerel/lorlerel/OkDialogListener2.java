/*
 * OK handler for ShopSearchTask's no-result alert; its body is empty, so pressing OK just closes
 * the alert.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class OkDialogListener2 implements DialogInterface.OnClickListener {
	final ShopSearchTask task;
	OkDialogListener2(ShopSearchTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}	
}
