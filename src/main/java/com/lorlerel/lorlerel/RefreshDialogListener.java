/*
 * Handles OK on the offline notice shown after a pull-to-refresh, ending the list's refresh
 * indicator through the owner's activity.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RefreshDialogListener implements DialogInterface.OnClickListener {

	final PullRefreshListener owner;
	RefreshDialogListener(PullRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.listView.onRefreshComplete();
	}
}
