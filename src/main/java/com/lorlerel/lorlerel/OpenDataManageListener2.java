/*
 * Positive-button listener for the hotspot no-data prompt in TabPageChangeListener. A click opens
 * DataManageActivity from the parent listener's activity, using that activity's stored context.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class OpenDataManageListener2 implements DialogInterface.OnClickListener{
	final TabPageChangeListener parent;
	
	OpenDataManageListener2(TabPageChangeListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.activity.context, DataManageActivity.class);
		parent.activity.startActivity(intent);
	}
}
